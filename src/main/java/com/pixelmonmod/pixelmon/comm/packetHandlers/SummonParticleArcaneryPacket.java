/*
 * Spawns a burst of rising arcanery particles on the client around a point, all in one RGBA
 * colour. The server builds the packet with a position, a colour and a count, and encode and
 * decode move those fields in the same order. handlePacket creates count particles, each at a
 * random offset from the point and each with its own SmallRising behaviour in that colour.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.particles.SmallRising;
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
 * Summons rising arcanery particles of a colour around a position on the client.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SummonParticleArcaneryPacket extends AbstractPixelmonPacket {
    private double x;
    private double y;
    private double z;
    private float red;
    private float green;
    private float blue;
    private float alpha;
    private int count;

    public SummonParticleArcaneryPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public SummonParticleArcaneryPacket(double x, double y, double z, float red, float green, float blue, float alpha, int count) {
        this();
        this.x = x;
        this.y = y;
        this.z = z;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        this.count = count;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        buffer.writeFloat(this.red);
        buffer.writeFloat(this.green);
        buffer.writeFloat(this.blue);
        buffer.writeFloat(this.alpha);
        // The count goes out as a short and is read back signed, so counts above 32767 wrap; a
        // count of zero or below spawns nothing because the loop never runs.
        buffer.writeShort(this.count);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.red = buffer.readFloat();
        this.green = buffer.readFloat();
        this.blue = buffer.readFloat();
        this.alpha = buffer.readFloat();
        this.count = buffer.readShort();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft mc = Minecraft.m_91087_();
        // The spawning is queued through mc.execute, so the particle engine is used on the
        // client's main thread instead of the network thread.
        mc.execute(() -> {
            for (int i = 0; i < this.count; i++) {
                // x and z each get an offset in [-0.5, 0.5) and y one in [0, 1), so every particle
                // starts in a one-block box whose base is centred on the point; with x = 10, dx
                // lies between 9.5 and 10.5.
                double dx = this.x + (Math.random() - 0.5);
                double dy = this.y + Math.random();
                double dz = this.z + (Math.random() - 0.5);
                mc.f_91061_.m_107344_(new ParticleArcanery(dx, dy, dz, 0, 0, 0, new SmallRising(this.red, this.green, this.blue, this.alpha)));
            }
        });
    }
}
