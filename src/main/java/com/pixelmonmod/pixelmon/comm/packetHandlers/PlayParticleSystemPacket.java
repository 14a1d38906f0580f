/*
 * Client-bound trigger for a ParticleSystems entry. The server side records the system, a
 * ResourceLocation taken from the level, a position, a scale, a shiny flag and any extra doubles,
 * and encode writes them in that order. On the client, handlePacket drops the packet when there is
 * no level or the locations differ. Otherwise it schedules the system's execute with the same
 * values.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.particle.ParticleSystems;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Plays one of the particle systems at a position of a dimension, with its scale, whether it is
 * the shiny version and the system's own arguments. Clients in another dimension ignore it.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PlayParticleSystemPacket extends AbstractPixelmonPacket {
    private ParticleSystems system;
    private ResourceLocation dimension;
    private double x;
    private double y;
    private double z;
    private float scale;
    private boolean shiny;
    /**
     * Extra values whose meaning depends on the chosen system; an empty array is the default.
     */
    private double[] args = new double[0];

    public PlayParticleSystemPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public PlayParticleSystemPacket(ParticleSystems system, Level level, double x, double y, double z, float scale, boolean shiny, double... args) {
        this();
        this.system = system;
        this.dimension = level.m_46472_().m_135782_();
        this.x = x;
        this.y = y;
        this.z = z;
        this.scale = scale;
        this.shiny = shiny;
        this.args = args;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.system);
        buffer.m_130085_(this.dimension);
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        buffer.writeFloat(this.scale);
        buffer.writeBoolean(this.shiny);
        // The count is one signed byte, so a call may pass at most 127 args, and decode sizes its
        // array from this count.
        buffer.writeByte(this.args.length);
        for (double arg : this.args) {
            buffer.writeDouble(arg);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.system = buffer.m_130066_(ParticleSystems.class);
        this.dimension = buffer.m_130281_();
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.scale = buffer.readFloat();
        this.shiny = buffer.readBoolean();
        this.args = new double[buffer.readByte()];
        for (int i = 0; i < this.args.length; i++) {
            this.args[i] = buffer.readDouble();
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft mc = Minecraft.m_91087_();
        // With no current level there is nothing to draw into, so the packet is dropped before the
        // location test reads from it.
        if (mc.f_91073_ == null || !mc.f_91073_.m_46472_().m_135782_().equals(this.dimension)) {
            return;
        }
        // mc.execute schedules the work on the client's main thread, and the lambda reads
        // mc.f_91073_ again when it runs.
        mc.execute(() -> this.system.getSystem().execute(mc, mc.f_91073_, this.x, this.y, this.z, this.scale, this.shiny, this.args));
    }
}
