/*
 * Asks the server to detach an NPC from its preset. The packet carries just the NPC's UUID,
 * written by encode and read by decode. Unlike the teleport and update packets, the handler checks
 * only m_7500_ on the sender. It then requires the NPC's own hasEditPermission to pass and the
 * NPC's currently-editing value to equal the sender before calling unlinkFromPreset.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UnLinkPresetPacket extends AbstractPixelmonPacket {

    private UUID npc;

    public UnLinkPresetPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UnLinkPresetPacket(UUID npc) {
        this();
        this.npc = npc;
    }

    public UnLinkPresetPacket(NPC npc) {
        this(npc.m_20148_());
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.npc);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        if (!sender.m_7500_()) {
            return;
        }

        // The NPC is searched for only in the sender's level; a missing entity or a non-NPC gives
        // no match and the request is ignored.
        Entity npcEntity = ((ServerLevel) sender.m_9236_()).m_8791_(this.npc);

        if (npcEntity instanceof NPC npc) {
            // Objects.equals compares the value from getCurrentlyEditing().get() with the sender,
            // so a different player or a null value blocks the unlink even when the permission
            // test passes.
            if (npc.hasEditPermission(sender) && Objects.equals(npc.getCurrentlyEditing().get(), sender)) {
                npc.unlinkFromPreset();
            }
        }
    }

}
