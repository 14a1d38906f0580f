/*
 * After target setup, args[0] is the player and an optional second word chooses export. The
 * player's party storage supplies the last BattleLog. With "export" in any letter case,
 * exportLogFile is called with "command" and the sender is told. Otherwise a header and then each
 * stored message are sent to the sender, one chat line per message.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.controller.log.BattleLog;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Shows the messages of the last battle a player took part in; with "export" the log is written
 * to a file instead.
 */
public class BattleLogCommand extends PixelCommand {
    public BattleLogCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "battlelog", "/battlelog [player] [export]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // setupCommandTargets runs before the count check, so the limit of two applies to the
        // arguments it returns, with args[0] then read as the player.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length > 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        // A player with no recorded last battle ends the command with the nobattle message naming
        // them.
        BattleLog log = PixelmonCommandUtils.require(storage.getLastBattle(), "pixelmon.command.battlelog.nobattle", player.m_7755_().getString());

        // Any second word other than export falls through to the chat listing.
        if (args.length == 2 && args[1].equalsIgnoreCase("export")) {
            log.exportLogFile("command");
            PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.battlelog.exported", player.m_7755_().getString());
            return;
        }

        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GOLD, "pixelmon.command.battlelog.header", player.m_7755_().getString());
        for (String message : log.getMessages()) {
            sender.m_288197_(() -> Component.m_237113_(message), false);
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Player names are offered only when the sender may target others; every other case offers
        // export.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return List.of("export");
    }
}
