/*
 * Client-bound message that carries one statue UUID and, on arrival, stores it in the static
 * StatueEditorScreen.statueId. The server writes the UUID with m_130077_ and the client reads it
 * back with m_130259_.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.client.gui.statueEditor.StatueEditorScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(value = NetworkDirection.PLAY_TO_CLIENT)
public class UpdateClientEditingStatuePacket extends AbstractPixelmonPacket {

    private UUID id;

    public UpdateClientEditingStatuePacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public UpdateClientEditingStatuePacket(UUID id) {
        super(PacketDirection.PLAY_CLIENT);
        this.id = id;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.id = buf.m_130259_();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(this.id);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        // Assigned directly from the network handler without enqueueWork. The field is static and
        // shared by the whole client, so each later packet overwrites the previous id.
        StatueEditorScreen.statueId = this.id;
    }
}
