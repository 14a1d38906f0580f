/*
 * Resolves a target player and loads their party storage. It then sends the sender a gold header
 * with the player's name, followed by wins, losses and wild kills from the storage's stats field.
 * Nothing is changed, and level 0 is passed to PixelCommand, unlike the level 2 that the
 * data-changing commands here pass.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerStats;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Shows a player's battle record: wins, losses and wild Pokémon defeated.
 */
public class Stats extends PixelCommand {
    public Stats(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokestats", "/pokestats [player]", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // After setupCommandTargets with index 0, exactly one argument, the player, must remain,
        // so typing two names fails here.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // A missing storage ends the command with the invalid-player message before any stats are
        // read.
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        // stats is read straight from the field, which StatsReset replaces with a new PlayerStats.
        // A reset therefore shows up here on the next run.
        PlayerStats stats = storage.stats;

        // Lines always go out in the same order: header, wins, losses, wild kills.
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GOLD, "pixelmon.command.pokestats.header", player.m_7755_().getString());
        PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.pokestats.wins", stats.getWins());
        PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.pokestats.losses", stats.getLosses());
        PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.pokestats.wildkills", stats.getWildKills());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Usernames are offered only to senders allowed to target others; otherwise PixelCommand's
        // default completions apply.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
