/*
 * Carries the battlefield's weather to the client's battle manager as one StatusType. The
 * constructor maps a null weather to StatusType.None. encode and decode send that single enum
 * value, and the handler stores it on the battle manager unless the client has none.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The weather on the battlefield now; StatusType.None when there is none.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateWeatherPacket extends AbstractPixelmonPacket {
    /**
     * Defaults to None, so a packet made with the empty constructor still holds a value that
     * encode can write.
     */
    private StatusType weather = StatusType.None;

    public UpdateWeatherPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UpdateWeatherPacket(@Nullable Weather weather) {
        this();
        this.weather = weather == null ? StatusType.None : weather.getType();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.weather);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.weather = buffer.m_130066_(StatusType.class);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Without a battle manager the weather is dropped, not kept for later.
        if (ClientProxy.battleManager == null) {
            return;
        }
        ClientProxy.battleManager.weather = this.weather;
    }
}
