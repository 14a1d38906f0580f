/*
 * Wipes one player's quest progress with QuestProgress.clear and tells the sender the player's
 * name. The optional player argument goes through setupCommandTargets, and the returned array must
 * hold exactly one name, otherwise the invalid message and usage are shown. Tab completion of
 * usernames is limited to senders who may target another player.
 */
package com.pixelmonmod.pixelmon.command.impl.quests;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.quests.QuestProgress;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Forgets all of a player's quest progress.
 */
public class ResetAllQuestsCommand extends PixelCommand {
    public ResetAllQuestsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "resetallquests", "/resetallquests [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Only this returned array is checked and read; its single entry is the name looked up
        // below.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // All stored stages go at once, with no per-quest choice and no check that the player had
        // any progress.
        QuestProgress.clear(player);
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.quests.resetall", player.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Senders who fail hasPermissionOtherTarget get PixelCommand's completions instead of
        // usernames.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
