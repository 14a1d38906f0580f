/*
 * Server-to-client message holding a challenge's query index and its current rules. Encoding
 * writes the index and then the rules, and decoding reads them back in that order into a new
 * BattleRules. On the client, the handler stores the rules in AcceptDenyScreen's static rules
 * field.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.client.gui.battles.AcceptDenyScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The rules of a battle challenge changed; the challenge screen shows the new ones.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateBattleQueryRulesPacket extends AbstractPixelmonPacket {
    private int queryIndex;
    private BattleRules rules;

    public UpdateBattleQueryRulesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UpdateBattleQueryRulesPacket(int queryIndex, BattleRules rules) {
        this();
        this.queryIndex = queryIndex;
        this.rules = rules;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.queryIndex);
        this.rules.encodeInto(buffer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.queryIndex = buffer.readInt();
        this.rules = new BattleRules();
        this.rules.decodeInto(buffer);
    }

    /**
     * The handler touches a client-only screen class, so it exists only on the client
     * distribution.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The rules go into the screen's shared static value, not into a field of an open screen
        // instance, so they are set whether or not the screen is open yet.
        AcceptDenyScreen.rules = this.rules;
    }
}
