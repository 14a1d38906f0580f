/*
 * Applies a client's request to set one charm to a feature state on the sender's party storage on
 * the server. The client builds it with the two-argument constructor, and encode writes both enum
 * ordinals as shorts. decode maps them back and turns any out-of-range value into null, and
 * handlePacket drops the packet if either value is null or there is no sender. A charm already in
 * the Disabled state keeps it, whatever state the client asks for.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;
import com.pixelmonmod.pixelmon.enums.items.EnumCharms;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class SetCharmPacket extends AbstractPixelmonPacket {
    private EnumCharms charm;
    private EnumFeatureState state;

    /**
     * No-argument form used before decode fills the fields.
     */
    public SetCharmPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SetCharmPacket(EnumCharms charm, EnumFeatureState state) {
        this();

        this.charm = charm;
        this.state = state;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        short charm = buffer.readShort();
        short state = buffer.readShort();
        // Bounds check before indexing values(): if the enum had five constants, a read of 5 or -1
        // would become null instead of throwing ArrayIndexOutOfBoundsException.
        this.charm = charm < 0 || charm >= EnumCharms.values().length ? null : EnumCharms.values()[charm];
        this.state = state < 0 || state >= EnumFeatureState.values().length ? null : EnumFeatureState.values()[state];
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Calls ordinal on both fields, so a packet built with the no-argument constructor and
        // never decoded throws a NullPointerException here.
        buffer.writeShort(this.charm.ordinal());
        buffer.writeShort(this.state.ordinal());
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context ctx) {
        // A null field here means decode read an ordinal outside its enum's range.
        if (this.charm == null || this.state == null) return;
        ServerPlayer player = ctx.getSender();
        if (player == null) return;

        PlayerPartyStorage storage = StorageProxy.getPartyNow(player);

        // Any charm value without a case below leaves storage unchanged.
        switch (this.charm) {
            case Shiny:
                // Disabled acts as a lock: a charm in that state can't be switched from the
                // client, but any other state can be set to Disabled.
                if (storage.getShinyCharm() != EnumFeatureState.Disabled)
                    storage.setShinyCharm(this.state);
                break;
            case Oval:
                if (storage.getOvalCharm() != EnumFeatureState.Disabled)
                    storage.setOvalCharm(this.state);
                break;
            case Exp:
                if (storage.getExpCharm() != EnumFeatureState.Disabled)
                    storage.setExpCharm(this.state);
                break;
            case Catching:
                if (storage.getCatchingCharm() != EnumFeatureState.Disabled)
                    storage.setCatchingCharm(this.state);
                break;
            case Mark:
                if (storage.getMarkCharm() != EnumFeatureState.Disabled)
                    storage.setMarkCharm(this.state);
                break;
        }
    }
}
