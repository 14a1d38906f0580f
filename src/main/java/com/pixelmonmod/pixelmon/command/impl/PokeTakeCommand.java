/*
 * Moves one Pokémon out of a named player's party into the sender's own party. The sender must
 * give exactly a player and a slot. The target, the target's storage, the slot's Pokémon and the
 * sender's own storage must all resolve before anything changes. Only then is the slot cleared and
 * the Pokémon added to the sender.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PokeTakeCommand extends PixelCommand
{
    public PokeTakeCommand(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        super(dispatcher, "poketake", "/poketake <player> <slot>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException
    {
        // There is no self-target setup here, so the player name is always required and exactly
        // two entries are accepted.
        if (args.length != 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // Slots 1–6 map to indices 0–5 on the next line.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.pokeedit.slot");

        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", target.m_7755_());
        // The sender must be a player with storage before the Pokémon is taken out of the target's
        // party; it is then removed from the target and added to the sender.
        PlayerPartyStorage selfStorage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(PixelmonCommandUtils.requireEntityPlayer(sender)), "pixelmon.command.general.invalidplayer");
        // The slot is cleared using the Pokémon's own stored position, before it is added to the
        // sender, so it is not in both parties at once.
        storage.set(pokemon.getPosition(), null);

        selfStorage.add(pokemon);

        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.poketake.success", pokemon.getLocalizedName(), target.m_5446_().getString()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException
    {
        // The first argument suggests usernames and the second suggests party slots; later ones
        // use the parent's completions.
        if (args.length == 1) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        } else if (args.length == 2) {
            return PixelmonCommandUtils.PARTY_SLOTS;
        }

        return super.getTabCompletions(server, sender, args, pos);
    }
}
