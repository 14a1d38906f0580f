/*
 * Keeps a player's research: a map of active runs keyed by each run's uuid, and a set of ids of
 * research types already completed. startResearch applies the unique and repeatable rules, creates
 * a run at its first stage and adds it only if the Pre event is not cancelled. Runs leave the map
 * through markComplete, discardResearch or removeResearch. Interaction events go to every active
 * run, and the owner gets one toast per event, worded for one or several progressed runs.
 * deserialize also pushes each loaded run to the client through update().
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.research.event.ResearchDiscardEvent;
import com.pixelmonmod.pixelmon.api.research.event.ResearchStartEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.toast.ToastData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClearClientResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.toast.SendToastPacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class PixelmonResearchStorage implements ResearchStorage {

    public static final String ACTIVE_RESEARCH_TAG = "active_research";
    public static final String COMPLETE_RESEARCH_TAG = "complete_research";

    private final UUID uuid;

    /**
     * LinkedHashMap keeps insertion order, so events, updates and saves visit runs in the order
     * they were started or loaded.
     */
    private final Map<UUID, PlayerResearch> activeResearch;
    /**
     * Holds research ids, not runs, so it records only that a type was finished, not how many
     * times.
     */
    private final Set<ResourceLocation> completeResearch;

    public PixelmonResearchStorage(UUID uuid) {
        this.uuid = uuid;

        this.activeResearch = new LinkedHashMap<>();
        this.completeResearch = new HashSet<>();
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Nullable
    @Override
    public ServerPlayer getOwner() {
        return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(uuid);
    }

    @Override
    public void handleInteractionEvent(InteractionEvent event, InteractionContext context) {
        // Iterates a copy from activeResearch(), so a run that completes in this loop and is
        // removed by markComplete does not disturb the iteration.
        Collection<PlayerResearch> collection = this.activeResearch();
        int progressed = 0;
        PlayerResearch progressedResearch = null;
        for (PlayerResearch research : collection) {
            if (research.handleInteractionEvent(event, context)) {
                progressed++;
                progressedResearch = research;
            }
        }

        // Example: two runs returning true give the plural toast, one gives the singular toast and
        // none sends nothing; a run whose stage just completed returns false and is not counted
        // here.
        if (progressed > 1) {
            NetworkHelper.sendPacket(this.getOwner(), new SendToastPacket(
                    new ToastData(Component.m_264568_("research.toast.progress", "You have made progress on research tasks!"),
                            Color.WHITE,
                            new ItemStack(PixelmonItems.quest_editor, 1))));
        } else if (progressed == 1) {
            NetworkHelper.sendPacket(this.getOwner(), new SendToastPacket(
                    new ToastData(Component.m_264568_("research.toast.progress", "You have made progress on a Research!"),
                            Color.WHITE,
                            new ItemStack(PixelmonItems.quest_editor, 1))));
        }
    }

    @Override
    public Collection<PlayerResearch> activeResearch() {
        // Copy of the values, in map order.
        return List.copyOf(activeResearch.values());
    }

    @Override
    public List<PlayerResearch> findResearch(Research research) {
        List<PlayerResearch> foundResearch = new ArrayList<>();
        for (PlayerResearch playerResearch : this.activeResearch.values()) {
            // Matches by the Research type's equals, so several runs of the same repeatable type
            // all come back.
            if (playerResearch.type().equals(research)) {
                foundResearch.add(playerResearch);
            }
        }
        return foundResearch;
    }

    @Override
    public PlayerResearch findResearch(UUID uuid) {
        // Null when no active run has that uuid, including after the run completes or is
        // discarded.
        return this.activeResearch.get(uuid);
    }

    @Override
    public boolean startResearch(Research research) {
        // Check if the same instance of a research is active
        boolean hasResearch = !this.findResearch(research).isEmpty();

        // Unique blocks a start only while a run of the type is active; non-repeatable blocks it
        // while a run is active or once one has completed; a type that is neither may have any
        // number of runs at once.
        if (research.unique() && hasResearch) {
            // This is a unique research and the player has the research
            return false;
        }

        if (!research.repeatable()) {
            // This research does not repeat
            if (completeResearch.contains(research.id()) || hasResearch) {
                return false;
            }
        }

        // Create the playerResearch with stage 0
        PixelmonPlayerResearch playerResearch = new PixelmonPlayerResearch(this.getOwner(), research);

        // Pre event
        ResearchStartEvent.Pre pre = new ResearchStartEvent.Pre(this.getOwner(), playerResearch);
        // On a cancelled start nothing is added and the built run is dropped.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            // The event was cancelled by someone
            return false;
        }

        // Add to active and post-event
        this.activeResearch.put(playerResearch.uuid(), playerResearch);
        // The run is already in the map when Post fires, so listeners can find it through
        // findResearch.
        Pixelmon.EVENT_BUS.post(new ResearchStartEvent.Post(this.getOwner(), playerResearch));

        // Inform the player.
        playerResearch.update();

        return true;
    }

    @Override
    public void markComplete(PlayerResearch research) {
        // The id stays in the completed set after the run leaves the map, and startResearch checks
        // it for non-repeatable types.
        this.completeResearch.add(research.type().id());
        this.activeResearch.remove(research.uuid());
    }

    @Override
    public boolean discardResearch(PlayerResearch research) {
        ResearchDiscardEvent.Pre pre = new ResearchDiscardEvent.Pre(this.getOwner(), research);
        if (Pixelmon.EVENT_BUS.post(pre)) {
            // The event was canceled by an API user
            return false;
        }

        // discardResearch wraps removeResearch with Pre and Post events; calling removeResearch
        // directly posts neither.
        this.removeResearch(research);
        Pixelmon.EVENT_BUS.post(new ResearchDiscardEvent.Post(this.getOwner(), research));

        return true;
    }

    @Override
    public void removeResearch(PlayerResearch research) {
        this.activeResearch.remove(research.uuid());

        // Update the player's client that the research is discarded
        research.update(true);
    }

    @Override
    public void clear() {
        // Also empties the completed set, so non-repeatable research can be started again.
        this.activeResearch.clear();
        this.completeResearch.clear();
        NetworkHelper.sendPacket(this.getOwner(), new ClearClientResearchPacket());
    }

    @Override
    public void updateAll() {
        // Resends every active run to the client, in map order.
        this.activeResearch.values().forEach(PlayerResearch::update);
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();

        // Active research
        ListTag activeResearchList = new ListTag();
        for (PlayerResearch research : activeResearch.values()) {
            activeResearchList.add(research.serialize());
        }
        tag.m_128365_(ACTIVE_RESEARCH_TAG, activeResearchList);

        // Complete research
        ListTag completeResearchList = new ListTag();
        for (ResourceLocation research : completeResearch) {
            // Completed ids are saved as strings; HashSet order is not fixed, so the list order in
            // the tag can differ between saves.
            completeResearchList.add(StringTag.m_129297_(research.toString()));
        }
        tag.m_128365_(COMPLETE_RESEARCH_TAG, completeResearchList);

        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        // Active research
        ListTag activeResearchList = tag.m_128437_(ACTIVE_RESEARCH_TAG, 10);
        // Loaded runs are added to whatever the map already holds, with nothing cleared first, so
        // load into a fresh storage.
        for (int i = 0; i < activeResearchList.size(); i++) {
            CompoundTag researchTag = activeResearchList.m_128728_(i);
            // Each run is built with only this storage's uuid; deserialize then gives it the saved
            // run uuid that becomes its map key.
            PixelmonPlayerResearch research = new PixelmonPlayerResearch(uuid);
            research.deserialize(researchTag);
            activeResearch.put(research.uuid(), research);

            // Inform the player of their active research.
            research.update();
        }

        // Complete research
        ListTag completeResearchList = tag.m_128437_(COMPLETE_RESEARCH_TAG, 8);
        for (int i = 0; i < completeResearchList.size(); i++) {
            // Each saved string is parsed back into a ResourceLocation.
            ResourceLocation research = new ResourceLocation(completeResearchList.m_128778_(i));
            completeResearch.add(research);
        }
    }
}
