/*
 * Client request to claim the reward of one objective in a research entry's current stage, given
 * by the research UUID and the objective's index in currentObjectives. The server handler resolves
 * storage, research and objective in turn, stopping at the first one that is missing or out of
 * range. It claims only when the objective reports that its reward can be claimed.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.research;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ClaimObjectivePacket extends AbstractPixelmonPacket {

    private UUID uuid;
    /**
     * A position in the current stage's objective list, checked against that list as the server
     * holds it.
     */
    private int ordinal;

    public ClaimObjectivePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ClaimObjectivePacket(UUID uuid, int ordinal) {
        this();
        this.uuid = uuid;
        this.ordinal = ordinal;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.uuid);
        buffer.writeInt(this.ordinal);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.uuid = buffer.m_130259_();
        this.ordinal = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ResearchStorage storage = ResearchStorageProxy.getStorageNow(context.getSender());
        if (storage == null) return;
        PlayerResearch research = storage.findResearch(this.uuid);
        if (research == null) return;
        List<PlayerResearchObjective> objectives = research.currentStage().currentObjectives();
        // Bounds are checked before get: with three objectives, ordinals 0 to 2 pass, while -1 or
        // 3 return without effect instead of throwing.
        if (this.ordinal < 0 || this.ordinal >= objectives.size()) return;
        PlayerResearchObjective objective = objectives.get(this.ordinal);
        if (!objective.canClaimReward()) return;
        objective.claimReward();
    }
}
