/*
 * Client-to-server acknowledgement that ends one configuration task. Each sync data entry packet
 * handler sends this packet back with its task type's id string. The server rebuilds a
 * ConfigurationTask.Type from that string and hands it to the connection's configuration listener.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class FinishSyncDataEntryPacket extends AbstractPixelmonPacket {

    /**
     * Id string of the task type to finish, sent as a plain string; it must equal the string that
     * task's TYPE constant was built from.
     */
    protected String key;

    public FinishSyncDataEntryPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public FinishSyncDataEntryPacket(String key) {
        super(PacketDirection.PLAY_SERVER);
        this.key = key;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.key);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.key = buffer.m_130277_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Marks the configuration task with this key as finished
        ConfigurationTask.Type type = new ConfigurationTask.Type(this.key);
        // Once the connection has left the configuration phase, its listener is no longer a
        // ServerConfigurationPacketListenerImpl, so the acknowledgement is ignored.
        if (!(context.getConnection().m_129538_() instanceof ServerConfigurationPacketListenerImpl listener)) return;
        listener.m_293514_(type);
    }
}
