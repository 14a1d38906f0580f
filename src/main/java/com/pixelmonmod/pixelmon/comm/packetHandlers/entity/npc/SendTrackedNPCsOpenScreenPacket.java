/*
 * Carries a list of stored NPC records from server to client and, on arrival, replaces the
 * client's tracked-NPC list with it and opens NPCTrackerScreen. The list constructor is the one a
 * sender uses; the no-argument constructor leaves the list null until decode fills it. encode and
 * decode must write and read the same fields in the same order, because decode rebuilds each
 * StoredEntity purely from the byte stream.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;
import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCTrackerScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SendTrackedNPCsOpenScreenPacket extends AbstractPixelmonPacket {

    /**
     * Null after the no-argument constructor until decode runs, and encode iterates it, so a
     * packet to be sent must be built with a non-null list.
     */
    private List<StoredEntity<NPC>> npcs;

    public SendTrackedNPCsOpenScreenPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public SendTrackedNPCsOpenScreenPacket(List<StoredEntity<NPC>> npcs) {
        this();
        this.npcs = npcs;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Each entry is written as UUID, creation-date long, display name, the world key's
        // location as a string, then last position; the per-entry reader in decode reads exactly
        // this sequence, so adding or reordering a field here needs the same change there.
        buffer.m_236828_(this.npcs, (buf, npc) -> {
            buf.m_130077_(npc.uuid());
            buf.writeLong(npc.creationDate());
            buf.m_130070_(npc.displayName());
            buf.m_130070_(npc.world().m_135782_().toString());
            buf.m_130064_(npc.lastPosition());
        });
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Each entry goes into a new ArrayList, and the world string is turned back into a
        // ResourceKey under Registries.f_256858_, so the client holds a key rather than a bare
        // name.
        this.npcs = buffer.m_236838_(ArrayList::new, buf -> {
            UUID uuid = buf.m_130259_();
            long creationDate = buf.readLong();
            String displayName = buf.m_130277_();
            String worldName = buf.m_130277_();
            BlockPos lastPosition = buf.m_130135_();
            return new StoredEntity<>(uuid, creationDate, displayName, ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(worldName)), lastPosition);
        });
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Clearing before addAll makes the client list an exact copy of this packet: entries from
        // an earlier packet that are absent here are dropped, and an empty list leaves the tracker
        // empty.
        ClientStorageManager.trackedNPCs().clear();
        ClientStorageManager.trackedNPCs().addAll(this.npcs);
        Minecraft.m_91087_().m_91152_(new NPCTrackerScreen());
    }

}
