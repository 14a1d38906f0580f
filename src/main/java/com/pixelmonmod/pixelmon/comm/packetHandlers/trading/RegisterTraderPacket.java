/*
 * Tells the client who its trade partner is and whether the partner's party holds more than one
 * Pokémon, and records both in the static state of ClientTradingManager. A null UUID is written as
 * Util.f_137441_, and decode turns a read value equal to Util.f_137441_ back into null, so null
 * survives the round trip. The handler records the partner and the party flag on every packet, but
 * it opens a TradingScreen only when a partner UUID is present.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.client.gui.ClientTradingManager;
import com.pixelmonmod.pixelmon.client.gui.TradingScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RegisterTraderPacket extends AbstractPixelmonPacket {
    private UUID uuid;
    private boolean targetPartyIsMoreThanOnePokemon;

    public RegisterTraderPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public RegisterTraderPacket(UUID uuid, boolean targetPartyIsMoreThanOnePokemon) {
        super(PacketDirection.PLAY_CLIENT);
        this.uuid = uuid;
        this.targetPartyIsMoreThanOnePokemon = targetPartyIsMoreThanOnePokemon;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The UUID is written before the boolean, and decode must read them in that same order.
        buffer.m_130077_(uuid == null ? Util.f_137441_ : uuid);
        buffer.writeBoolean(targetPartyIsMoreThanOnePokemon);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        this.uuid = Objects.equals(uuid, Util.f_137441_) ? null : uuid;
        this.targetPartyIsMoreThanOnePokemon = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ClientTradingManager.findTradePartner(this.uuid);
        ClientTradingManager.targetPartyIsMoreThanOnePokemon = this.targetPartyIsMoreThanOnePokemon;
        // A partner opens the trade screen; with none it stays open, waiting for the next one.
        if (this.uuid != null) {
            context.enqueueWork(() -> {
                // Skips creating a new TradingScreen when one is already showing, so a repeated
                // registration keeps the current screen instance and its contents.
                if (!(Minecraft.m_91087_().f_91080_ instanceof TradingScreen)) {
                    Minecraft.m_91087_().m_91152_(new TradingScreen());
                }
            });
        }
    }
}
