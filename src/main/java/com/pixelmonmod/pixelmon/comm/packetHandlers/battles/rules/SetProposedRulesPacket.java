/*
 * Carries a rule proposal from a client to the server for a pending battle challenge, which it
 * names by query index. The server looks the challenge up, ignores the packet unless the sender is
 * its challenger or its opponent, and otherwise hands the rules to the challenge's proposeRules.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.battles.BattleQuery;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player of a battle challenge proposes rules for it. They become the challenge's rules and the
 * other player is asked to accept them.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SetProposedRulesPacket extends AbstractPixelmonPacket {
    private int queryIndex;
    private BattleRules rules;

    public SetProposedRulesPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SetProposedRulesPacket(int queryIndex, BattleRules rules) {
        this();
        this.queryIndex = queryIndex;
        this.rules = rules;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.queryIndex);
        this.rules.encodeInto(buffer, true);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.queryIndex = buffer.readInt();
        // A fresh BattleRules is filled in place from the buffer after the index, so fields are
        // read in the order encode wrote them.
        this.rules = new BattleRules();
        this.rules.decodeInto(buffer);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        BattleQuery query = BattleQuery.getQuery(this.queryIndex);
        // A stale index, or a player who is in neither role, finds nothing to change, and the
        // packet is dropped with no reply.
        if (query == null || (query.challenger != player && query.opponent != player)) {
            return;
        }
        query.proposeRules(player, this.rules);
    }
}
