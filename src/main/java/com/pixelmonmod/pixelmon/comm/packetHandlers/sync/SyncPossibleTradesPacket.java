/*
 * Sends the possible trade list to a client as one JSON text. encode writes whatever
 * PossibleTradeList.getFoundJson returns, and decode parses it with SpawnSet.GSON into a
 * JsonElement and passes that to PossibleTradeList.registerTrades. Registration happens inside
 * decode, so handlePacket is empty.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.trading.PossibleTradeList;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncPossibleTradesPacket extends AbstractPixelmonPacket {

    public SyncPossibleTradesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * The packet holds no fields; the JSON is fetched from PossibleTradeList when the packet is
     * encoded, not when sync is called.
     */
    public static void sync(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new SyncPossibleTradesPacket());
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        PossibleTradeList.registerTrades(SpawnSet.GSON, SpawnSet.GSON.fromJson(buffer.m_130277_(), JsonElement.class));
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(PossibleTradeList.getFoundJson());
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
    }

}
