/*
 * Sends the server's NPC registry data to one player. sync creates a packet with no fields; encode
 * lets ServerNPCRegistry write its state into the buffer, and decode on the client hands the
 * buffer back to ServerNPCRegistry. All the work happens while decoding, so handlePacket stays
 * empty.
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
public class SyncShopKeepersPacket extends AbstractPixelmonPacket {

    public SyncShopKeepersPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public static void sync(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new SyncShopKeepersPacket());
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // ServerNPCRegistry.decode has to consume the bytes its encode produced, in the same
        // order, or the rest of the buffer is misread.
        ServerNPCRegistry.decode(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        ServerNPCRegistry.encode(buffer);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {}
}
