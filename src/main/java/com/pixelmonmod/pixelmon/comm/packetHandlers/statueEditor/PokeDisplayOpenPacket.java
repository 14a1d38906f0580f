/*
 * Tells a client to open the display editor screen for the block at a given position. Only the
 * position travels: encode writes it, decode reads it back, and the handler opens a new
 * PokeDisplayEditor built from it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.client.gui.statueEditor.PokeDisplayEditor;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PokeDisplayOpenPacket extends AbstractPixelmonPacket {

    private BlockPos pos;

    public PokeDisplayOpenPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public PokeDisplayOpenPacket(BlockPos pos) {
        this();
        this.pos = pos;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.pos);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Opening the screen is queued with enqueueWork so it runs on the client's main thread
        // rather than the network thread that delivered the packet.
        context.enqueueWork(() -> {
            Minecraft.m_91087_().m_91152_(new PokeDisplayEditor(this.pos));
        });
    }
}
