/*
 * Rebuilds each online player's quest progress against the registry as it is now. For each player
 * in m_81377_().m_6846_().m_11314_(), the stored stages are read, progress is cleared, and only
 * the entries whose identifier still names a registered quest are written back. The command ends
 * by reporting how many quests are loaded and how many players were processed.
 */
package com.pixelmonmod.pixelmon.command.impl.quests;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.quests.QuestProgress;
import com.pixelmonmod.pixelmon.quests.QuestRegistry;
import com.pixelmonmod.pixelmon.quests.quest.Quest;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * Checks every online player's quest progress against the quests loaded now (after a /reload):
 * progress in quests that no longer exist is dropped, and stages past a quest's end are brought
 * back to its final stage.
 */
public class ReloadQuestsCommand extends PixelCommand {
    public ReloadQuestsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "reloadquests", "/reloadquests", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        int players = 0;
        for (ServerPlayer player : sender.m_81377_().m_6846_().m_11314_()) {
            // The stages are read before clear because the loop below rebuilds progress from these
            // values.
            Map<String, Integer> stages = QuestProgress.getStages(player);
            QuestProgress.clear(player);
            for (Map.Entry<String, Integer> entry : stages.entrySet()) {
                // An identifier the registry no longer knows gives null, and that entry is not
                // written back, so after the clear its progress is gone.
                Quest quest = QuestRegistry.getInstance().getQuest(entry.getKey()).orElse(null);
                if (quest != null) {
                    // Math.min clamps a stored stage to the final stage: 7 against a final stage
                    // of 5 becomes 5, while 3 stays 3.
                    QuestProgress.setStage(player, quest, Math.min(entry.getValue(), quest.getFinalStage()));
                }
            }
            // Every player is counted, including those with no progress to rebuild.
            players++;
        }
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.quests.reloaded", QuestRegistry.getInstance().getQuests().size(), players);
    }
}
