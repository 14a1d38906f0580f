/*
 * Opens the battle rules screen on the client. The server sends the challenge's query index, the
 * rules and whether this player may edit them, and the handler replaces the current screen with a
 * BattleRulesScreen built from those three values. CheckRulesVersionChoosePacket carries this
 * packet, decodes it and calls its handler.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.BattleRulesScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Opens the rules screen of a battle challenge: editable for the player choosing the rules, read
 * only for the one asked to agree to them.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DisplayBattleQueryRulesPacket extends AbstractPixelmonPacket {
    private int queryIndex;
    private BattleRules rules;
    private boolean editable;

    public DisplayBattleQueryRulesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public DisplayBattleQueryRulesPacket(int queryIndex, BattleRules rules, boolean editable) {
        this();
        this.queryIndex = queryIndex;
        this.rules = rules;
        this.editable = editable;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Layout is the int index, then the rules' own encoding, then the editable flag; decode
        // reads back in this same order.
        buffer.writeInt(this.queryIndex);
        this.rules.encodeInto(buffer);
        buffer.writeBoolean(this.editable);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.queryIndex = buffer.readInt();
        // A fresh BattleRules is filled from the buffer, so no rules from an earlier packet are
        // reused.
        this.rules = new BattleRules();
        this.rules.decodeInto(buffer);
        this.editable = buffer.readBoolean();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void handlePacket(CustomPayloadEvent.Context context) {
        // Whatever screen is open is replaced, and the editable flag decides whether the player
        // can change the rules.
        Minecraft.m_91087_().m_91152_(new BattleRulesScreen(this.queryIndex, this.rules, this.editable));
    }
}
