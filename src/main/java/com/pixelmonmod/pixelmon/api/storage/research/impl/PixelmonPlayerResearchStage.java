/*
 * Holds one player's progress on a single ResearchStage: one objective tracker per stage
 * objective, plus complete and claimedReward flags. Events from the parent research go to every
 * objective. Once all objectives are complete, the stage marks itself complete, posts
 * ResearchStageCompleteEvent and sends the owner a toast. Claiming the reward runs the stage's
 * results and then calls parent.completeStage(), so claiming, not completion, is what moves the
 * parent on. serialize writes the flags and one entry per objective in list order, and deserialize
 * rebuilds the objectives by position.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.research.ResearchObjective;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;
import com.pixelmonmod.pixelmon.api.research.event.ClaimResearchStageEvent;
import com.pixelmonmod.pixelmon.api.research.event.ResearchStageCompleteEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.toast.ToastData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.toast.SendToastPacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class PixelmonPlayerResearchStage implements PlayerResearchStage {

    public static final String COMPLETE_TAG = "complete";
    public static final String CLAIMED_REWARD_TAG = "claimed_reward";
    public static final String OBJECTIVES_TAG = "objectives";

    /**
     * Passed on to each objective tracker this stage builds.
     */
    private final UUID player;
    private final ServerPlayerResearch parent;
    private final ResearchStage stage;

    private boolean complete = false;
    private boolean claimedReward = false;

    /**
     * One tracker per stage.objectives() entry, in the same order; deserialize relies on that
     * order to pair saved entries with objectives.
     */
    private final List<PlayerResearchObjective> currentObjectives;

    public PixelmonPlayerResearchStage(UUID player, ServerPlayerResearch parent, ResearchStage stage) {
        this.player = player;
        this.parent = parent;
        this.stage = stage;

        this.currentObjectives = new ArrayList<>();
        for (ResearchObjective objective : stage.objectives()) {
            this.currentObjectives.add(new PixelmonPlayerResearchObjective(player, this.parent, this, objective));
        }
    }

    @Override
    public ResearchStage stage() {
        return this.stage;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean hasClaimedReward() {
        return claimedReward;
    }

    @Override
    public List<PlayerResearchObjective> currentObjectives() {
        // An unmodifiable copy, so callers cannot add or remove trackers, though the trackers
        // inside are the same objects.
        return List.copyOf(currentObjectives);
    }

    @Override
    public boolean handleInteractionEvent(InteractionEvent event, InteractionContext context) {
        if (complete) {
            return false;
        }

        boolean handled = false;
        // Every objective sees the event even after one has handled it, because |= does not
        // short-circuit; one event can progress several objectives.
        for (PlayerResearchObjective currentObjective : currentObjectives) {
            handled |= currentObjective.handleInteractionEvent(event, context);
        }

        // When this event finishes the last objective, the stage completes and false is returned,
        // so the storage does not count it as progress; the completion toast is sent instead.
        if (areAllComplete()) {
            complete();
            return false;
        }

        // Progress that did not finish the stage still sends the parent's state through
        // parent.update().
        if (handled) {
            parent.update();
            return true;
        }
        return false;
    }

    /**
     * With no objectives this returns true, so such a stage completes on the first event it
     * receives.
     */
    private boolean areAllComplete() {
        for (PlayerResearchObjective currentObjective : this.currentObjectives) {
            if (!currentObjective.isComplete()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void claimReward() {
        // A second claim does nothing, and the flag is saved, so this also holds across reloads.
        if (claimedReward) {
            // We already claimed the reward
            return;
        }

        ServerPlayer player = parent.owner();

        // Pre event to ensure we claim the reward
        var pre = new ClaimResearchStageEvent.Pre(player, parent, this);
        // A cancelled Pre event leaves claimedReward false, so the claim can be tried again.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            // The event was cancelled from an API user
            return;
        }

        // Mark that we claimed the reward before it executes (in case it's large we won't let them claim it twice)
        this.claimedReward = true;

        // Handle each interaction result
        InteractionContext context = InteractionContext.of().withPlayer(player);
        // Results run with a context that carries only the owner.
        for (InteractionResult interactionResult : stage.result()) {
            interactionResult.handle(context);
        }

        // Replaces the parent's currentStage, unless its Pre event is cancelled, so this stage is
        // normally no longer current when the Post event fires; if it was the last stage, the
        // parent completes instead.
        parent.completeStage();

        // Fire the post event
        Pixelmon.EVENT_BUS.post(new ClaimResearchStageEvent.Post(player, parent, this));
    }

    @Override
    public void complete() {
        // parent.completeStage() calls complete() again on a stage that already completed through
        // its objectives; this guard keeps the event and toast from repeating.
        if (complete) {
            // Was already complete.
            return;
        }

        this.complete = true;
        Pixelmon.EVENT_BUS.post(new ResearchStageCompleteEvent(parent.owner(), parent, this));

        this.parent.update();
        // The toast names the parent research, not this stage.
        NetworkHelper.sendPacket(this.parent.owner(), new SendToastPacket(new ToastData(
                Component.m_264642_(
                        "research.toast.complete",
                        "You have completed a Research! %s",
                        parent.type().name()
                ),
                Color.WHITE,
                new ItemStack(PixelmonItems.quest_editor, 1))
        ));
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();

        ListTag objectives = new ListTag();
        for (PlayerResearchObjective currentObjective : currentObjectives) {
            objectives.add(currentObjective.serialize());
        }

        tag.m_128379_(COMPLETE_TAG, complete);
        tag.m_128379_(CLAIMED_REWARD_TAG, claimedReward);
        tag.m_128365_(OBJECTIVES_TAG, objectives);

        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        // Flags are restored first; objective progress is restored separately below.
        complete = tag.m_128471_(COMPLETE_TAG);
        claimedReward = tag.m_128471_(CLAIMED_REWARD_TAG);

        // Clearing first drops the fresh trackers the constructor made, so the objectives are not
        // doubled.
        this.currentObjectives.clear();
        ListTag objectives = tag.m_128437_(OBJECTIVES_TAG, 10);
        for (int i = 0; i < this.stage.objectives().size(); i++) {
            // Pairs saved entries with objectives by position; saved entries beyond the stage's
            // objectives are ignored and objectives without a saved entry start fresh.
            PixelmonPlayerResearchObjective objective = new PixelmonPlayerResearchObjective(player, parent, this, this.stage.objectives().get(i));
            if (i < objectives.size()) {
                CompoundTag objectiveTag = objectives.m_128728_(i);
                objective.deserialize(objectiveTag);
            }
            this.currentObjectives.add(objective);
        }
    }
}
