/*
 * Tracks one player's progress on a research stage and its current objectives. The stage's reward
 * state depends on the reward state of each of those objectives.
 */
package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public interface PlayerResearchStage {
    ResearchStage stage();

    boolean isComplete();

    boolean hasClaimedReward();
    
    /**
     * Example: with two objectives, one complete but unclaimed, the loop returns false. An empty
     * objective list passes once the stage itself is complete and unclaimed.
     */
    default boolean canClaimReward() {
        if (hasClaimedReward() || !isComplete()) {
            return false;
        }
        for (PlayerResearchObjective objective : currentObjectives()) {
            if (objective.isComplete() && objective.hasClaimedReward()) continue;
            return false;
        }
        return true;
    }

    List<PlayerResearchObjective> currentObjectives();

    boolean handleInteractionEvent(InteractionEvent event, InteractionContext context);

    void complete();

    void claimReward();

    CompoundTag serialize();

    void deserialize(CompoundTag nbt);

    default void write(FriendlyByteBuf buf) {
        stage().write(buf);
        buf.writeBoolean(isComplete());
        buf.writeBoolean(hasClaimedReward());

        List<PlayerResearchObjective> objectives = currentObjectives();
        // The objective count is written before the objectives so a reader knows how many entries
        // follow.
        buf.m_130130_(objectives.size());
        for (PlayerResearchObjective objective : objectives) {
            objective.write(buf);
        }
    }
}
