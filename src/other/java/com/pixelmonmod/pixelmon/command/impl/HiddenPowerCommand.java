/*
 * Reports the Hidden Power type of a Pokémon in the sender's own party. It validates the argument
 * count, the 1–6 slot and a non-empty slot, and rejects eggs through `endCommand`. It then passes
 * the player, the Pokémon, its IVs from `getStats().getIVs()` and the source string "Command" to
 * `HiddenPower.getHiddenPowerType`, and sends the resulting type's localized name back with the
 * Pokémon's name.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HiddenPower;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class HiddenPowerCommand extends PixelCommand {

    public HiddenPowerCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // There is no player argument, so the sender's own party is always used.
        super(dispatcher, "hiddenpower", "/hiddenpower <slot>", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        if (args.length < 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        int slot = PixelmonCommandUtils.requireInt(args[0], 1, 6, "pixelmon.command.invalidslot", args[0]);
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", player.m_7755_().getString());
        // Eggs are turned away before the type is computed, so `getHiddenPowerType` only ever sees
        // a Pokémon that is not an egg.
        if (pokemon.isEgg()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.hypertrained.egg");
        }
        // The type comes from `HiddenPower` using the IVs reached through `getStats()`; the player
        // and "Command" are passed along with them.
        Element type = HiddenPower.getHiddenPowerType(player, pokemon, pokemon.getStats().getIVs(), "Command");
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.hypertrained.success", pokemon.getLocalizedName(), type.getLocalizedName()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Only the first argument, the slot, gets completions; any other position goes to the
        // parent.
        if (args.length == 1) {
            return PixelmonCommandUtils.PARTY_SLOTS;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
