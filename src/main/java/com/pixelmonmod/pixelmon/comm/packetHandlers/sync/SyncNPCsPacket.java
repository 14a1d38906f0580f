/*
 * Sends the server's NPC registry to one client spread across ten packets. sync builds packets
 * with index 0 to 9 and a total of 10, and encode passes that index and total to
 * ServerNPCRegistry.encodeNPCs. Decoding hands the buffer straight to
 * ServerNPCRegistry.decodeNPCs, so the client applies the data during decode and handlePacket has
 * nothing left to do.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncNPCsPacket extends AbstractPixelmonPacket {

    /**
     * Only meaningful on the sending side; decode does not restore either field, so on the
     * receiving side both stay 0.
     */
    private int totalPackets;
    private int index;

    public SyncNPCsPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public SyncNPCsPacket(int totalPackets, int index) {
        this();
        this.index = index;
        this.totalPackets = totalPackets;
    }

    public static void sync(ServerPlayer player) {
        // The loop bound and the total given to each packet are separate literals; changing one
        // means changing the other.
        for(int i = 0; i < 10; i++ ) {
            NetworkHelper.sendPacket(player, new SyncNPCsPacket(10, i));
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        ServerNPCRegistry.decodeNPCs(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        ServerNPCRegistry.encodeNPCs(buffer, this.index, this.totalPackets);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
    }

}
