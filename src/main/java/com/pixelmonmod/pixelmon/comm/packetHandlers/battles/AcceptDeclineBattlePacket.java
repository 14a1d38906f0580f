/*
 * Handles, on the server, a player's answer to a battle challenge. The client sends the index of a
 * BattleQuery and a yes or no. handlePacket looks the query up and ignores the packet when no
 * query exists under that index or the sender is neither its challenger nor its opponent.
 * Otherwise it passes the sender to acceptQuery or declineQuery.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleQuery;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player's answer to a battle challenge: accept or decline the query with this index.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class AcceptDeclineBattlePacket extends AbstractPixelmonPacket {
    private int queryIndex;
    private boolean accept;

    public AcceptDeclineBattlePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public AcceptDeclineBattlePacket(int queryIndex, boolean accept) {
        this();
        this.queryIndex = queryIndex;
        this.accept = accept;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.queryIndex);
        buffer.writeBoolean(this.accept);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.queryIndex = buffer.readInt();
        this.accept = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // A stale or unknown index gives null here, which the check below turns into a silent
        // return.
        BattleQuery query = BattleQuery.getQuery(this.queryIndex);
        // Only the two players of the query may answer it.
        if (query == null || (query.challenger != player && query.opponent != player)) {
            return;
        }
        if (this.accept) {
            // The sender is passed on so the query knows which of its two players answered.
            query.acceptQuery(player);
        } else {
            query.declineQuery(player);
        }
    }
}
