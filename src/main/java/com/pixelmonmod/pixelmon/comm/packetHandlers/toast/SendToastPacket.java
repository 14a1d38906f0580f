/*
 * Carries one ToastData from server to client and shows it there as a PixelmonToast. The sender
 * builds the packet with the ToastData constructor. The client side starts from the no-argument
 * constructor, gets its toast filled by decode through ToastData.CODEC, and is then handled.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.toast;

import com.pixelmonmod.pixelmon.api.util.toast.PixelmonToast;
import com.pixelmonmod.pixelmon.api.util.toast.ToastData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SendToastPacket extends AbstractPixelmonPacket {
    /**
     * Null in a packet made with the no-argument constructor until decode runs. Encode and decode
     * both pass it through ToastData.CODEC, so that codec defines the wire format.
     */
    private ToastData toast;

    public SendToastPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public SendToastPacket(ToastData toast) {
        this();
        this.toast = toast;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_272073_(ToastData.CODEC, toast);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.toast = buffer.m_271872_(ToastData.CODEC);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft.m_91087_().m_91300_().m_94922_(new PixelmonToast(toast));
    }
}
