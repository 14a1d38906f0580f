/*
 * Copies the boss tier registry from server to client in one packet, with BossTierRegistry writing
 * its contents on encode and reading them back on decode. The packet stores nothing of its own,
 * and since the registry is filled while decoding, handlePacket has no work.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncBossTiersPacket extends AbstractPixelmonPacket {

    public SyncBossTiersPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Builds an empty packet; the data is taken from BossTierRegistry when the packet is encoded,
     * not when sync is called.
     */
    public static void sync(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new SyncBossTiersPacket());
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        BossTierRegistry.readFromBuffer(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        BossTierRegistry.writeToBuffer(buffer);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
    }
}
