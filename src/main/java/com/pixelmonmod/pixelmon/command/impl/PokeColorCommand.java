/*
 * Sets the nickname of a Pokémon in the sender's own party, chosen by slot number. The command
 * checks its arguments in a fixed order: argument count, player storage, slot range, an occupied
 * slot, a non-empty nickname, and finally the server config, which must allow nicknames. Only
 * after all of these checks does it call setNickname and report success. Tab completion offers
 * party slots for the first word.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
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

public class PokeColorCommand extends PixelCommand {

    public PokeColorCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 0 is passed here, and the target is always the sender, since there is
        // no player argument.
        super(dispatcher,"pokecolor", "/pokecolor <slot> <nickname>", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }
        // The target is resolved from the sender itself, so the console or another non-player
        // source cannot use this command.
        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(sender);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // Slot 1 to 6 maps to index 0 to 5 in the storage.get call below.
        int slot = PixelmonCommandUtils.requireInt(args[0], 1, 6, "pixelmon.command.invalidslot", args[0]);

        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", target.m_7755_().getString());
        // Only args[1] becomes the nickname, so words after it are ignored: "/pokecolor 1 Red Fox"
        // sets "Red".
        String nickname = args[1];
        if (nickname.length() == 0) {
            PixelmonCommandUtils.endCommand("pixelmon.command.pokecolor.nonickname");
        }
        // The config check comes after the slot lookup, so an empty slot is reported even when
        // nicknames are disabled.
        if (!PixelmonConfigProxy.getGeneral().isAllowPokemonNicknames()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.pokecolor.disabled");
        }
        pokemon.setNickname(nickname);
        // The message gives the species name alongside the display name, which by now reflects the
        // new nickname.
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokecolor.success", pokemon.getSpecies().getName(), pokemon.getDisplayName()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        if (args.length == 1) {
            return PixelmonCommandUtils.PARTY_SLOTS;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }

}
