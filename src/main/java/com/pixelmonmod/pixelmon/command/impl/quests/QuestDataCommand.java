/*
 * Prints a player's quest progress to the sender. The target comes from setupCommandTargets and
 * must resolve to a single name. QuestProgress.getStages gives a map from quest identifier to
 * stage, and an empty map ends the command with a no-data message. Otherwise a gold header is
 * followed by one line per entry. Each line uses the complete key when the stored stage has
 * reached the registered quest's final stage.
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
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Lists the quests a player has started, with the stage reached in each.
 */
public class QuestDataCommand extends PixelCommand {
    public QuestDataCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "questdata", "/questdata [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        Map<String, Integer> stages = QuestProgress.getStages(player);
        // An empty map ends the command here, so the header is never printed over an empty list.
        if (stages.isEmpty()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.quests.nodata", player.m_7755_().getString());
        }
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GOLD, "pixelmon.command.quests.header", player.m_7755_().getString());
        for (Map.Entry<String, Integer> entry : stages.entrySet()) {
            // For example, stage 5 in a quest whose final stage is 4 counts as complete, while
            // stage 3 does not. An identifier with no quest in the registry gives an empty result,
            // so it is listed as not complete.
            boolean complete = QuestRegistry.getInstance().getQuest(entry.getKey()).map(quest -> entry.getValue() >= quest.getFinalStage()).orElse(false);
            // These lines pass no ChatFormatting, unlike the header, and show the raw identifier
            // and stage number.
            PixelmonCommandUtils.sendMessage(sender, complete ? "pixelmon.command.quests.entry.complete" : "pixelmon.command.quests.entry", entry.getKey(), entry.getValue());
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
