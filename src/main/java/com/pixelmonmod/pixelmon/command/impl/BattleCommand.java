/*
 * Checks the two named players in turn and stops at the first failure with its own message. The
 * checks are the argument count, that both names resolve to players, that they differ, that
 * neither is already in a battle, and that both have party storage, an able Pokémon and battles
 * enabled. Only after all pass is team selection started for both parties and the sender told the
 * battle began. Tab completion offers player names for both arguments.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Starts a battle between two players. Both get the team selection screen first, as for any
 * player battle.
 */
public class BattleCommand extends PixelCommand {
    public BattleCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokebattle", "/pokebattle <player1> <player2>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        if (args.length != 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player1 = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        ServerPlayer player2 = PixelmonCommandUtils.requireEntityPlayer(args[1]);
        if (player1 == player2) {
            PixelmonCommandUtils.endCommand("pixelmon.command.battle.self");
        }
        // One loop checks both players, so the message names whichever player BattleRegistry
        // already has in a battle, checking player1 first.
        for (ServerPlayer player : new ServerPlayer[]{player1, player2}) {
            if (BattleRegistry.getBattle(player) != null) {
                PixelmonCommandUtils.endCommand("pixelmon.command.battle.inbattle", player.m_7755_().getString());
            }
        }

        PlayerPartyStorage party1 = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player1), "pixelmon.command.general.invalidplayer");
        PlayerPartyStorage party2 = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player2), "pixelmon.command.general.invalidplayer");
        // A party with no able Pokémon stops the command before any selection is started.
        if (party1.countAblePokemon() == 0) {
            PixelmonCommandUtils.endCommand("pixelmon.command.battle.nopokemon", player1.m_7755_().getString());
        }
        if (party2.countAblePokemon() == 0) {
            PixelmonCommandUtils.endCommand("pixelmon.command.battle.nopokemon", player2.m_7755_().getString());
        }
        // A player who turned battles off with /disablebattle is not challenged.
        if (!party1.battleEnabled) {
            PixelmonCommandUtils.endCommand("pixelmon.command.disablebattle", player1.m_7755_().getString(), "disabled");
        }
        if (!party2.battleEnabled) {
            PixelmonCommandUtils.endCommand("pixelmon.command.disablebattle", player2.m_7755_().getString(), "disabled");
        }

        // Both parties go to TeamSelectionRegistry. The success message is sent as soon as start
        // returns, not when the battle itself begins.
        TeamSelectionRegistry.builder().members(party1, party2).start();
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.battle.started", player1.m_7755_().getString(), player2.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Usernames are offered for the first and second arguments; later positions fall back to
        // the parent class.
        if (args.length <= 2) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
