/*
 * Puts one player at the final stage of every quest the registry holds. The argument array is
 * first replaced by what setupCommandTargets returns, and that result must hold exactly one entry,
 * the player's name. Each quest is set straight to its getFinalStage(), whatever the player's
 * current stage is. The sender is then told the player's name and how many quests were visited.
 */
package com.pixelmonmod.pixelmon.command.impl.quests;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.quests.QuestProgress;
import com.pixelmonmod.pixelmon.quests.QuestRegistry;
import com.pixelmonmod.pixelmon.quests.quest.Quest;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Moves a player to the final stage of every loaded quest.
 */
public class CompleteAllQuestsCommand extends PixelCommand {
    public CompleteAllQuestsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "completeallquests", "/completeallquests [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // The array handed back here, not the raw input, is the one checked and read from now on.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        int count = 0;
        // The count goes up once per quest looked at, not per quest changed, so quests already
        // finished still count. With an empty registry the count is 0 and the message is still
        // sent.
        for (Quest quest : QuestRegistry.getInstance().getQuests()) {
            QuestProgress.setStage(player, quest, quest.getFinalStage());
            count++;
        }
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.quests.completeall", player.m_7755_().getString(), count);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Usernames are offered only to senders who pass hasPermissionOtherTarget; others fall
        // through to PixelCommand.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
