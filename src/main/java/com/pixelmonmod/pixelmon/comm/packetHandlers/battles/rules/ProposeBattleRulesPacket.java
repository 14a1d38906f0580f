/*
 * Shows the rules proposed by the other side of a challenge, read only. The query index and the
 * rules travel, and the handler opens a BattleRulesScreen with editing turned off.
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
 * The other player of a battle challenge proposes these rules: the client shows them, read only.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ProposeBattleRulesPacket extends AbstractPixelmonPacket {
    private int queryIndex;
    private BattleRules rules;

    public ProposeBattleRulesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ProposeBattleRulesPacket(int queryIndex, BattleRules rules) {
        this();
        this.queryIndex = queryIndex;
        this.rules = rules;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.queryIndex);
        // Unlike DisplayBattleQueryRulesPacket, true is passed to encodeInto and no editable flag
        // follows the rules, so decode stops right after reading them.
        this.rules.encodeInto(buffer, true);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.queryIndex = buffer.readInt();
        this.rules = new BattleRules();
        this.rules.decodeInto(buffer);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Editing is always false here, whatever the rules hold.
        Minecraft.m_91087_().m_91152_(new BattleRulesScreen(this.queryIndex, this.rules, false));
    }
}
