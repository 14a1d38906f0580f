/*
 * Lets a client set the battle screen mode stored on its own party on the server. encode writes
 * the mode and decode reads it back in one step. handlePacket runs as queued work because sync is
 * true, and writes the mode straight into the sender's PlayerPartyStorage field.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.BattleScreenMode;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class BattleScreenDisabledPacket extends AbstractPixelmonPacket {

    private BattleScreenMode battleScreenDisabled;

    public BattleScreenDisabledPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public BattleScreenDisabledPacket(BattleScreenMode battleScreenDisabled) {
        super(PacketDirection.PLAY_SERVER, true);
        this.battleScreenDisabled = battleScreenDisabled;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.battleScreenDisabled = buffer.m_130066_(BattleScreenMode.class);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.battleScreenDisabled);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // If no party is available for the sender, the packet is ignored and nothing changes. No
        // check is made on which mode was sent.
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender());
        if (party == null) {
            return;
        }

        party.battleScreenDisabled = this.battleScreenDisabled;
    }
}
