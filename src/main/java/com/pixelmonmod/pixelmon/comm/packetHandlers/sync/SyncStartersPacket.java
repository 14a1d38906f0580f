/*
 * Sends the starter list to a client, either through sync or from a configuration task, in a
 * packet that has no fields of its own. Encode and decode hand the buffer to StarterList's static
 * write and read methods, so the wire format belongs wholly to StarterList. handlePacket only
 * replies with FinishSyncDataEntryPacket carrying the task type.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;
import com.pixelmonmod.pixelmon.config.starter.StarterList;

import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncStartersPacket extends AbstractPixelmonPacket {

    public SyncStartersPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public static void sync(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new SyncStartersPacket());
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The packet stores nothing from the buffer, so whatever StarterList reads is handled
        // entirely within this call, and handlePacket has no data to apply.
        StarterList.readFromBuffer(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        StarterList.writeToBuffer(buffer);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        reply(context, new FinishSyncDataEntryPacket(SyncStartersTask.TYPE.f_290885_()));
    }

    /**
     * Configuration-phase form of sync; the client's reply carries TYPE's f_290885_() value.
     */
    public static class SyncStartersTask implements ConfigurationTask {

        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_starters_task");

        @Override
        public void m_293075_(Consumer<Packet<?>> sender) {
            sender.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncStartersPacket()));
        }

        @Override
        public ConfigurationTask.Type m_293172_() {
            return TYPE;
        }

    }

}
