/*
 * Puts a player at a chosen stage of one quest. The three arguments are checked in order: the
 * player, then the quest identifier in the registry, then the stage as an integer, then that the
 * quest has that stage. The first to fail ends the command with its own message. The stage is then
 * written with QuestProgress.setStage, and the sender sees the quest's display name.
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
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Moves a player to a stage of a quest.
 */
public class SetStageCommand extends PixelCommand {
    public SetStageCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "setstage", "/setstage <player> <quest> <stage>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // All three arguments are read below, so any count other than three shows the invalid
        // message and the usage.
        if (args.length != 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        Quest quest = PixelmonCommandUtils.require(QuestRegistry.getInstance().getQuest(args[1]), "pixelmon.command.quests.noquest", args[1]);
        int stage = PixelmonCommandUtils.requireInt(args[2], "pixelmon.command.quests.invalidstage");
        // The value returned by require is dropped; the call is there only to reject stage numbers
        // the quest does not have, and the error names the quest by its identifier.
        PixelmonCommandUtils.require(quest.getStage(stage), "pixelmon.command.quests.nostage", quest.getIdentifier(), stage);

        // Unlike ReloadQuestsCommand there is no clamping or ordering check, so a player can be
        // moved back to an earlier stage.
        QuestProgress.setStage(player, quest, stage);
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.quests.setstage", player.m_7755_().getString(), quest.getName(), stage);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        if (args.length == 1) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        if (args.length == 2) {
            // The second position offers the identifiers of the loaded quests, the same strings
            // getQuest looks up from args[1].
            return QuestRegistry.getInstance().getQuests().stream().map(Quest::getIdentifier).collect(Collectors.toList());
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
