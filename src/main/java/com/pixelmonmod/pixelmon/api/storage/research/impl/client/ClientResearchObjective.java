/*
 * Client snapshot of one objective's progress, read from the buffer right after its stage's
 * header. Progress and completion are fixed at read time. Only the claimed flag changes, when
 * claimReward sends a claim to the server.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl.client;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.ResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClaimObjectivePacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class ClientResearchObjective implements PlayerResearchObjective {

    private final ClientResearch parent;
    private final ClientResearchStage stage;
    private final ResearchObjective objective;
    private final int times;
    private final boolean complete;
    private boolean claimedReward;

    /**
     * Reads the objective definition first, then the progress count, then the completion and
     * claimed flags. This order must match the bytes the stage's loop hands it.
     */
    public ClientResearchObjective(ClientResearch parent, ClientResearchStage stage, FriendlyByteBuf buffer) {
        this.parent = parent;
        this.stage = stage;
        this.objective = ResearchObjective.read(buffer);
        this.times = buffer.readInt();
        this.complete = buffer.readBoolean();
        this.claimedReward = buffer.readBoolean();
    }

    public ResearchObjective objective() { return objective; }

    public boolean isComplete() { return complete; }

    public boolean hasClaimedReward() { return claimedReward; }

    public int getProgress() { return times; }

    /**
     * The target comes from the objective definition rather than from the buffer, while progress
     * is the count read at construction.
     */
    public int getTarget() { return objective.requiredAmount(); }

    public boolean handleInteractionEvent(InteractionEvent event, InteractionContext context) { throw new ClientInvocationException(); }

    /**
     * Identifies the objective by its position in the stage's client list, and indexOf gives -1 if
     * it is absent. It marks itself claimed locally after sending, so repeated calls on one
     * instance send one packet.
     */
    public void claimReward() {
        if (!claimedReward) {
            NetworkHelper.sendToServer(new ClaimObjectivePacket(parent.uuid(), stage.currentObjectivesClient().indexOf(this)));
            claimedReward = true;
        }
    }

    public void complete() { throw new ClientInvocationException(); }

    public CompoundTag serialize() { throw new ClientInvocationException(); }

    public void deserialize(CompoundTag nbt) { throw new ClientInvocationException(); }

    public void write(FriendlyByteBuf buffer) { throw new ClientInvocationException(); }
}
