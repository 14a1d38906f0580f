/*
 * Client snapshot of a research's current stage, built while the parent research is still being
 * read. It reads the stage definition and two flags, then a count and that many objectives. Each
 * objective is kept in two lists: one typed for the PlayerResearchStage interface, and one with
 * the concrete client type that objectives use to find their own index.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl.client;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClaimStagePacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class ClientResearchStage implements PlayerResearchStage {

    private final ClientResearch parent;
    private final ResearchStage stage;
    private final boolean complete;
    private boolean claimedReward;
    private final List<PlayerResearchObjective> currentObjectives;
    private final List<ClientResearchObjective> currentObjectivesClient;

    /**
     * Objectives are read one after another from the same buffer, each consuming its own bytes.
     * For example, a count of 3 reads three objectives in order, and index 0 in both lists is the
     * first one read.
     */
    public ClientResearchStage(ClientResearch parent, FriendlyByteBuf buffer) {
        this.parent = parent;
        this.stage = ResearchStage.read(buffer);
        this.complete = buffer.readBoolean();
        this.claimedReward = buffer.readBoolean();
        currentObjectivesClient = new ArrayList<>();
        currentObjectives = new ArrayList<>();
        int size = buffer.m_130242_();
        for (int i = 0; i < size; ++i) {
            ClientResearchObjective objective = new ClientResearchObjective(this.parent, this, buffer);
            currentObjectives.add(objective);
            currentObjectivesClient.add(objective);
        }
    }

    public ResearchStage stage() { return stage; }

    public boolean isComplete() { return complete; }

    public boolean hasClaimedReward() { return claimedReward; }

    /**
     * Both getters return the live lists rather than copies, so a caller that changes one changes
     * what every other reader sees. Objective claims also rely on the client list keeping its
     * order.
     */
    public List<PlayerResearchObjective> currentObjectives() { return currentObjectives; }
    public List<ClientResearchObjective> currentObjectivesClient() { return currentObjectivesClient; }

    public boolean handleInteractionEvent(InteractionEvent event, InteractionContext context) { throw new ClientInvocationException(); }

    public void complete() { throw new ClientInvocationException(); }

    /**
     * Sends a stage claim that names only the research id, then sets the flag locally so a second
     * call on this instance sends nothing.
     */
    public void claimReward() {
        if (!claimedReward) {
            NetworkHelper.sendToServer(new ClaimStagePacket(parent.uuid()));
            claimedReward = true;
        }
    }

    public CompoundTag serialize() { throw new ClientInvocationException(); }

    public void deserialize(CompoundTag nbt) { throw new ClientInvocationException(); }

    public void write(FriendlyByteBuf buffer) { throw new ClientInvocationException(); }
}
