/*
 * Read-only client copy of one player's research, rebuilt from a network buffer together with its
 * current stage and that stage's objectives. Values the client can't work out, such as the next
 * stage, the storage or persistence, throw ClientInvocationException. The only changes it makes
 * are favoriting and abandoning. Each updates the client research store and then sends the server
 * a packet keyed by this research's id.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl.client;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.AbandonResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.FavoriteResearchPacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.Nullable;

public class ClientResearch implements PlayerResearch {

    private final UUID uuid;
    private final Research research;
    private final ClientResearchStage currentStage;
    private final int currentStageIndex;
    private final int stages;
    private boolean favorite;
    private final boolean complete;

    /**
     * The reads follow a fixed order, and the stage constructor consumes its own fields and
     * objectives in the middle. Moving any read shifts every later one onto the wrong bytes.
     */
    public ClientResearch(FriendlyByteBuf buffer) {
        uuid = buffer.m_130259_();
        research = Research.read(buffer);
        currentStage = new ClientResearchStage(this, buffer);
        currentStageIndex = buffer.readInt();
        stages = buffer.m_130242_();
        favorite = buffer.readBoolean();
        complete = buffer.readBoolean();
    }

    public UUID uuid() { return this.uuid; }

    public Research type() { return research; }

    /**
     * Returns the local client player no matter which research this is.
     */
    public LocalPlayer owner() { return Minecraft.m_91087_().f_91074_; }

    public ResearchStorage storage() { throw new ClientInvocationException(); }

    public PlayerResearchStage currentStage() { return this.currentStage; }
    public ClientResearchStage currentStageClient() { return this.currentStage; }

    public int currentStageIndex() { return this.currentStageIndex; }

    public int stages() { return stages; }

    /**
     * True only for a single-stage research whose current stage has exactly one objective.
     */
    public boolean isAssignment() { return stages == 1 && currentStage.currentObjectives().size() == 1; }

    /**
     * True for a single-stage research where every objective needs exactly one completion. For
     * example, targets 1,1,1 give true and 1,3 gives false, while a stage with no objectives gives
     * true.
     */
    public boolean isCollection() {
        if (stages != 1) return false;
        for (PlayerResearchObjective objective: currentStage.currentObjectives()) {
            if (objective.getTarget() != 1) return false;
        }
        return true;
    }

    @Nullable
    public ResearchStage nextStage() {
        throw new ClientInvocationException();
    }

    public boolean isFavorite() { return this.favorite; }

    /**
     * The flag is flipped locally before the client store is refreshed and the server is notified,
     * so the store already holds the new value when update runs.
     */
    public void toggleFavorite() {
        favorite = !favorite;
        ClientStorageManager.research().update(this, false);
        NetworkHelper.sendToServer(new FavoriteResearchPacket(uuid));
    }

    public boolean isComplete() { return this.complete; }

    public boolean handleInteractionEvent(InteractionEvent event, InteractionContext context) {
        throw new ClientInvocationException();
    }

    public void complete() { throw new ClientInvocationException(); }

    public void completeStage() { throw new ClientInvocationException(); }

    /**
     * Returns false and sends nothing when the research type isn't abandonable. Otherwise it
     * updates the client store with true, sends the abandon request and returns true without
     * waiting for the server.
     */
    public boolean abandon() {
        if (!type().abandonable()) return false;
        ClientStorageManager.research().update(this, true);
        NetworkHelper.sendToServer(new AbandonResearchPacket(uuid));
        return true;
    }

    public CompoundTag serialize() { throw new ClientInvocationException(); }

    public void deserialize(CompoundTag nbt) { throw new ClientInvocationException(); }

    public void write(FriendlyByteBuf buffer) { throw new ClientInvocationException(); }
}
