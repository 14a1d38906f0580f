/*
 * Tracks one player's progress on a single research objective: progress against a target,
 * completion, and whether the reward was claimed. It can be saved to and loaded from NBT, or
 * written to a network buffer.
 */
package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.ResearchObjective;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public interface PlayerResearchObjective {
    ResearchObjective objective();

    boolean isComplete();

    boolean hasClaimedReward();

    /**
     * Example: a complete objective whose reward is already claimed gives false, and so does an
     * incomplete, unclaimed one.
     */
    default boolean canClaimReward() {
        return !hasClaimedReward() && isComplete();
    }

    int getProgress();

    int getTarget();

    boolean handleInteractionEvent(InteractionEvent event, InteractionContext context);

    void claimReward();

    void complete();

    CompoundTag serialize();

    void deserialize(CompoundTag nbt);

    /**
     * Writes the objective, then progress, completion and claimed flags; a reader must take them
     * back in this order.
     */
    default void write(FriendlyByteBuf buf) {
        objective().write(buf);
        buf.writeInt(getProgress());
        buf.writeBoolean(isComplete());
        buf.writeBoolean(hasClaimedReward());
    }
}
