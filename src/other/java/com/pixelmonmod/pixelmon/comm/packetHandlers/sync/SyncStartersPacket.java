/*
 * Sends the server's starter list to a client. encode lets StarterList write its own data into the
 * buffer, and decode on the client passes the buffer to StarterList to read back. The packet keeps
 * no fields, so handlePacket has no work left.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.config.starter.StarterList;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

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
        // Must read exactly what StarterList.writeToBuffer wrote, in the same order.
        StarterList.readFromBuffer(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        StarterList.writeToBuffer(buffer);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {}
}
