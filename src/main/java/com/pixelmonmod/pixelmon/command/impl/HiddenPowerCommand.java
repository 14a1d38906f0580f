/*
 * Reports the Hidden Power type of a Pokémon in the calling player's own party. The slot argument
 * is checked to be from 1 to 6 and read from party index slot-1. An egg ends the command. The type
 * comes from HiddenPower.getHiddenPowerType, given the Pokémon and its IVs, and is sent back with
 * the Pokémon's localized name.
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
        super(dispatcher, "hiddenpower", "/hiddenpower <slot>",  0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        // The slot is the only argument. With nothing given, the invalid message and usage are
        // sent.
        if(args.length < 1){
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }

        // The sender is always the target; no player argument is accepted.
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");

        // Typed "3" passes the 1 to 6 range and reads party index 2.
        int slot = PixelmonCommandUtils.requireInt(args[0], 1, 6, "pixelmon.command.invalidslot", args[0]);
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot-1), "pixelmon.command.partyslot.nothing", player.m_7755_().getString());

        // Eggs stop here, before any IVs are read.
        if(pokemon.isEgg()){
            PixelmonCommandUtils.endCommand("pixelmon.command.hypertrained.egg");
        }

        // The IVs are passed in explicitly from the Pokémon's stats, together with the "Command"
        // cause string.
        Element type = HiddenPower.getHiddenPowerType(pokemon, pokemon.getStats().getIVs(), "Command");
        // The message is built lazily, and the lambda captures pokemon and type, which are both
        // effectively final.
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.hypertrained.success", pokemon.getLocalizedName(), type.getLocalizedName()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Only the slot position gets party-slot suggestions; every other position defers to
        // super.
        if(args.length == 1){
            return PixelmonCommandUtils.PARTY_SLOTS;
        }

        return super.getTabCompletions(server, sender, args, pos);
    }
}
