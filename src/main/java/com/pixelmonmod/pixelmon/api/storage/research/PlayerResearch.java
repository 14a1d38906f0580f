package com.pixelmonmod.pixelmon.api.storage.research;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClientResearchPacket;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a player's progress through a single {@link Research}.
 */
public interface PlayerResearch {

    UUID uuid();

    Research type();

    Player owner();

    ResearchStorage storage();

    PlayerResearchStage currentStage();

    @Nullable
    ResearchStage nextStage();

    boolean isFavorite();

    void toggleFavorite();

    boolean isComplete();
    

    boolean handleInteractionEvent(InteractionEvent event, InteractionContext context);
    
    void complete();
    
    void completeStage();

    boolean abandon();


    CompoundTag serialize();

    void deserialize(CompoundTag nbt);

    /**
     * @return true if this instance is for an assignment {@link Research}
     */
    default boolean isAssignment() {
        return type().isAssignment();
    }

    /**
     * @return true if this instance is for a collection {@link Research}
     */
    default boolean isCollection() {
        return type().isCollection();
    }

    /**
     * Sends an update of this research if the owner is a server player
     */
    default void update() {
        // Same as update(false), so the client keeps its entry.
        update(false);
    }

    /**
     * Sends an update of this research if the owner is a server player
     * @param remove true if this object does not exist anymore and should be removed on the client
     */
    default void update(boolean remove) {
        // Only server-side players are sent the packet. For any other Player owner this does
        // nothing.
        if (this.owner() instanceof ServerPlayer sp) {
            NetworkHelper.sendPacket(sp, new ClientResearchPacket(this, remove));
        }
    }

    /**
     * This order is the wire format: uuid, type, current stage, stage index, stage count,
     * favorite, then complete. The reader must consume them in exactly this order.
     */
    default void write(FriendlyByteBuf buf) {
        buf.m_130077_(uuid());
        type().write(buf);
        currentStage().write(buf);
        // If the current stage is not in the type's list, indexOf returns -1, and that value is
        // sent as-is. For example, the third of five stages sends 2 and then 5.
        buf.writeInt(type().stages().indexOf(currentStage().stage()));
        buf.m_130130_(type().stages().size());
        buf.writeBoolean(isFavorite());
        buf.writeBoolean(isComplete());
    }

}
