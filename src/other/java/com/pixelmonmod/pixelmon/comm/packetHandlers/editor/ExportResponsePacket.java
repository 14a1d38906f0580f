/*
 * Delivers exported team text from the server to the client, which uploads it through
 * PokePasteHelper. The upload completes asynchronously, and when it yields a path that path is
 * appended to a fixed base address and passed to a platform utility on the client.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.editor;

import com.pixelmonmod.pixelmon.api.util.PokePasteHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ExportResponsePacket extends AbstractPixelmonPacket {
    private String text;

    public ExportResponsePacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public ExportResponsePacket(String text) {
        this();
        this.text = text;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(text);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.text = buffer.m_130277_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        // The title and author arguments are both built from the same string read from the client
        // instance, the title adding the "'s Team" suffix.
        PokePasteHelper.upload(this.text, Minecraft.m_91087_().f_91074_.m_7755_().getString() + "'s Team", Minecraft.m_91087_().f_91074_.m_7755_().getString()).whenComplete((url, throwable) -> {
            url.ifPresent(s -> Util.m_137581_().m_137646_("https://pokepast.es" + s));
        });
    }
}
