/*
 * Tracks one player's run through a Research: the research type, a random per-run uuid and the
 * current PixelmonPlayerResearchStage, moving through the stages in list order until the last one
 * ends the research. Interaction events reach the current stage through handleInteractionEvent.
 * completeStage either advances to the next stage or, on the last stage, calls complete, which
 * records the research in the owner's ResearchStorage and posts ResearchCompleteEvent. The
 * UUID-only constructor leaves uuid, research and currentStage unset, so deserialize must run
 * before anything reads the research or its stage.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;
import com.pixelmonmod.pixelmon.api.research.event.ProgressResearchStageEvent;
import com.pixelmonmod.pixelmon.api.research.event.ResearchCompleteEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class PixelmonPlayerResearch implements ServerPlayerResearch {

    public static final String UUID_TAG = "uuid";
    public static final String RESEARCH_TAG = "research";
    public static final String CURRENT_STAGE_TAG = "current_stage";
    public static final String STAGE_TAG = "stage";
    public static final String COMPLETE_TAG = "complete";

    /**
     * The owner's id, fixed for life; owner() and storage() look the player up from it on each
     * call, so they also work on an instance built by the UUID-only constructor.
     */
    private final UUID player;

    /**
     * Identity of this run, separate from the research type, so one Research can have several
     * runs; PixelmonResearchStorage keys its active map by this value.
     */
    private UUID uuid;
    private Research research;
    private PlayerResearchStage currentStage;
    private boolean favorite = false;
    private boolean complete = false;

    public PixelmonPlayerResearch(Player player, Research research) {
        this.uuid = UUID.randomUUID();
        this.player = player.m_20148_();
        this.research = research;
        // Every new run starts at the first stage, so research.stages() must hold at least one
        // stage or get(0) throws.
        this.currentStage = new PixelmonPlayerResearchStage(player.m_20148_(), this, research.stages().get(0));
    }

    /**
     * Used when loading: only the owner is set here, and deserialize fills in uuid, research and
     * currentStage.
     */
    public PixelmonPlayerResearch(UUID player) {
        this.player = player;
    }

    @Override
    public UUID uuid() {
        return uuid;
    }

    @Override
    public Research type() {
        return research;
    }

    @Override
    public ServerPlayer owner() {
        return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(this.player);
    }

    @Override
    public ResearchStorage storage() {
        return ResearchStorageProxy.getStorageNow(player);
    }

    @Override
    public PlayerResearchStage currentStage() {
        return this.currentStage;
    }

    @Nullable
    @Override
    public ResearchStage nextStage() {
        // Example with three stages and the current one at index 1: index becomes 2, which is
        // below 3, so the third stage is returned; at index 2 it becomes 3 and null comes back.
        int index = research.stages().indexOf(currentStage.stage()) + 1;
        return index >= research.stages().size() ? null : research.stages().get(index);
    }

    @Override
    public boolean isFavorite() {
        return this.favorite;
    }

    @Override
    public void toggleFavorite() {
        this.favorite = !this.favorite;
        update();
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean handleInteractionEvent(InteractionEvent event, InteractionContext context) {
        // A completed run ignores all events, so finished research stops counting progress.
        if (complete) {
            return false;
        }
        return currentStage.handleInteractionEvent(event, context);
    }

    @Override
    public void complete() {
        this.complete = true;
        ServerPlayer player = this.owner();
        ResearchStorage storage = this.storage();

        if (storage == null) {
            return;
        }

        // markComplete adds the type id to the completed set and removes this run from the active
        // map, so it gets no further events.
        storage.markComplete(this);
        Pixelmon.EVENT_BUS.post(new ResearchCompleteEvent(player, this));
        update();
    }

    @Override
    public void completeStage() {
        // The stage is marked complete first, so its flag is set even if the Pre event below
        // cancels the advance.
        currentStage.complete();

        // Advance the player to the next stage
        ServerPlayer player = this.owner();
        // Same index arithmetic as nextStage: with stages [A, B] and A current, nextIndex is 1 and
        // B is built; with B current, nextIndex is 2, equal to the size, so the run completes
        // instead.
        int currentIndex = research.stages().indexOf(currentStage.stage());
        int nextIndex = currentIndex + 1;

        // Check whether there is another stage to move to
        if (nextIndex < research.stages().size()) {
            // Create the new stage
            PixelmonPlayerResearchStage nextStage = new PixelmonPlayerResearchStage(player.m_20148_(), this, research.stages().get(nextIndex));

            // Post the event to give API users a chance to cancel this progressing
            var pre = new ProgressResearchStageEvent.Pre(player, this, this.currentStage, nextStage);
            // A cancelled Pre leaves currentStage unchanged and sends no update.
            if (Pixelmon.EVENT_BUS.post(pre)) {
                return;
            }

            // Apply the new stage and post the Post event
            this.currentStage = nextStage;
            // The old and next stage for the Post event are taken from pre's getters rather than
            // from the local variables.
            Pixelmon.EVENT_BUS.post(new ProgressResearchStageEvent.Post(player, this, pre.getOldStage(), pre.getNextStage()));
            this.update();
            return;
        }

        // Handle completion of the last stage
        complete();
    }

    @Override
    public boolean abandon() {
        // Refused for non-abandonable types or when the owner has no storage; otherwise
        // discardResearch decides, and its own Pre event may still cancel.
        if (!type().abandonable()) {
            return false;
        }

        ResearchStorage storage = storage();
        if (storage == null) {
            return false;
        }

        return storage.discardResearch(this);
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();

        tag.m_128362_(UUID_TAG, uuid);
        tag.m_128359_(RESEARCH_TAG, type().id().toString());
        // The stage is saved as its position in type().stages(), so reordering a research's stages
        // changes which stage a saved run resumes on.
        tag.m_128405_(CURRENT_STAGE_TAG, type().stages().indexOf(currentStage.stage()));

        // The stage's own data, including its objectives, is nested under STAGE_TAG.
        tag.m_128365_(STAGE_TAG, currentStage.serialize());

        tag.m_128379_(COMPLETE_TAG, complete);
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        uuid = tag.m_128342_(UUID_TAG);

        // Load the researchType
        research = RegistryHelper.get(PixelmonRegistry.RESEARCH_REGISTRY, ResourceLocationHelper.of(tag.m_128461_(RESEARCH_TAG)));

        // Load the current stage from the list of stages
        ResearchStage stage = type().stages().get(tag.m_128451_(CURRENT_STAGE_TAG));
        // The stage is rebuilt with fresh objectives, and the saved stage data then overwrites
        // them.
        currentStage = new PixelmonPlayerResearchStage(player, this, stage);
        currentStage.deserialize(tag.m_128469_(STAGE_TAG));

        // We don't need to worry about re-calculating complete, they are all saved
        complete = tag.m_128471_(COMPLETE_TAG);
    }
}
