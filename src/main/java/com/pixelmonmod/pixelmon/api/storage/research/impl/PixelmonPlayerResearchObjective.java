package com.pixelmonmod.pixelmon.api.storage.research.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.research.ResearchObjective;
import com.pixelmonmod.pixelmon.api.research.event.ClaimResearchObjectiveEvent;
import com.pixelmonmod.pixelmon.api.research.event.ProgressResearchObjectiveEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Progress of one objective inside a stage, counting qualifying events up to the objective's
 * required amount.
 */
public class PixelmonPlayerResearchObjective implements PlayerResearchObjective {

    private final UUID player;
    private final ServerPlayerResearch parent;
    private final PlayerResearchStage stage;
    private final ResearchObjective objective;

    private int times = 0;
    private boolean complete = false;
    private boolean claimedReward = false;

    public PixelmonPlayerResearchObjective(UUID player, ServerPlayerResearch parent, PlayerResearchStage stage, ResearchObjective objective) {
        this.player = player;
        this.parent = parent;
        this.stage = stage;
        this.objective = objective;
    }

    @Override
    public ResearchObjective objective() {
        return objective;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean hasClaimedReward() {
        // An objective with no results always reports claimed, whatever the stored flag says.
        if (this.objective().result().isEmpty()) {
            // If there are no rewards... we count it as claimed all the time.
            return true;
        } else {
            // Otherwise get the internal state.
            return this.claimedReward;
        }
    }

    @Override
    public int getProgress() {
        return times;
    }

    @Override
    public int getTarget() {
        return objective.requiredAmount();
    }

    @Override
    public boolean handleInteractionEvent(InteractionEvent event, InteractionContext context) {
        // Make sure we aren't complete, and the event is handled by this objective
        if (complete || !objective.events().contains(event)) {
            // Returning false here tells the stage this event did not move the objective.
            return false;
        }

        // Make sure the condition fits
        if (!objective.condition().fits(context)) {
            return false;
        }

        // Progress the objective
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);

        // Post the event to tell the API the "pre" action
        var pre = new ProgressResearchObjectiveEvent.Pre(player, parent, stage, this, event, context);
        // A cancelled Pre stops the count from rising and reports the event as not handled.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return false;
        }

        // Progress the objective... and post to tell the API about the "post" action
        this.times++;
        Pixelmon.EVENT_BUS.post(new ProgressResearchObjectiveEvent.Post(player, parent, stage, this, event, context));

        // Check if we have enough times to complete the objective
        if (times < objective.requiredAmount()) {
            // We still need more times, so we return now
            return true;
        }

        // We have all the times we need, we complete the objective.
        this.complete();
        // Returns true even when this event completes the objective, so the stage still sees it as
        // handled.
        return true;
    }

    @Override
    public void claimReward() {
        if (this.claimedReward) {
            // We already claimed the reward
            return;
        }

        // The owner may be offline; the context below is then built with a null player.
        ServerPlayer player = parent.owner();

        // Pre event to ensure we claim the reward
        var pre = new ClaimResearchObjectiveEvent.Pre(player, parent, stage, this);
        if (Pixelmon.EVENT_BUS.post(pre)) {
            // The event was cancelled from an API user
            return;
        }

        // Mark that we claimed the reward before it executes (in case it's large we won't let them claim it twice)
        this.claimedReward = true;

        // Handle each interaction result
        InteractionContext context = InteractionContext.of().withPlayer(player);
        // Results run after the flag is set, so a result that fails partway still leaves the
        // reward counted as claimed.
        for (InteractionResult interactionResult : objective.result()) {
            interactionResult.handle(context);
        }

        // Fire the post event
        Pixelmon.EVENT_BUS.post(new ClaimResearchObjectiveEvent.Post(player, parent, stage, this));

        // If this is an assignment we should complete it now
        if (this.parent.isAssignment()) {
            // An assignment finishes the whole research on its first claim; other research only
            // sends an update.
            this.parent.complete();
        } else {
            this.parent.update();
        }
    }

    @Override
    public void complete() {
        if (complete) {
            // Was already complete.
            return;
        }

        // Mark as complete and fill the progress
        this.complete = true;
        // Fills progress to the target so a forced completion shows full, e.g. 3 of 3 even if only
        // 1 event was counted.
        this.times = this.objective.requiredAmount();

        // Update the player
        this.parent.update();
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();

        tag.m_128405_("times", times);
        tag.m_128379_("complete", complete);
        tag.m_128379_("claimed_reward", claimedReward);

        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        // Missing keys read as 0 and false, so an absent tag loads as fresh progress.
        times = tag.m_128451_("times");
        complete = tag.m_128471_("complete");
        claimedReward = tag.m_128471_("claimed_reward");
    }
}
