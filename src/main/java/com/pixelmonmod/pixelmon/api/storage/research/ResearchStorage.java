/*
 * Contract for one player's research collection, identified by a UUID, with an owner that may be
 * null. It looks up, starts, completes, discards and removes entries, routes interaction events to
 * them, and saves or loads everything as NBT.
 */
package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.Research;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public interface ResearchStorage {

    UUID getUniqueId();

    @Nullable
    ServerPlayer getOwner();

    void handleInteractionEvent(InteractionEvent event, InteractionContext context);

    Collection<PlayerResearch> activeResearch();

    /**
     * Looking up by Research gives a list, because the same research can appear more than once;
     * the UUID overload gives a single entry.
     */
    List<PlayerResearch> findResearch(Research type);

    PlayerResearch findResearch(UUID type);

    boolean startResearch(Research data);

    void markComplete(PlayerResearch research);

    boolean discardResearch(PlayerResearch research);

    void removeResearch(PlayerResearch research);

    void clear();

    void updateAll();


    /**
     * Paired with deserialize, which reads back the tag this method produces.
     */
    CompoundTag serialize();

    void deserialize(CompoundTag nbt);

}
