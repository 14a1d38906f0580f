/*
 * Starts or stops the client's battle music. A static field holds the sound playing now, shared by
 * every packet of this kind. Each handled packet first fades that sound out and clears the field.
 * Then, when play is true and the configured battle music volume is above zero, it builds a sound
 * for the packet's music type, stores it in the field and hands it to the sound manager. So a
 * packet with play false only stops the music, and a starting track always ends the one before.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.music;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.client.music.PixelmonMusic;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;
import com.pixelmonmod.pixelmon.sounds.BattleMusicType;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Starts the battle music of a kind on the client, or (play false) fades out the music playing.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PlayBattleMusicPacket extends AbstractPixelmonPacket {
    /** The battle music the client plays now, null when none. */
    @Nullable
    private static SoundInstance playing;

    /**
     * DEFAULT so an empty-constructed packet still has a type for encode to write.
     */
    private BattleMusicType type = BattleMusicType.DEFAULT;
    private boolean play;

    public PlayBattleMusicPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public PlayBattleMusicPacket(BattleMusicType type, boolean play) {
        this();
        this.type = type;
        this.play = play;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.type);
        buffer.writeBoolean(this.play);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.type = buffer.m_130066_(BattleMusicType.class);
        this.play = buffer.readBoolean();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Runs before the play check, so the old track fades even when this packet starts a new
        // one or the volume is off.
        if (playing != null) {
            PixelmonMusic.fadeSoundToStop(playing, 1000);
            playing = null;
        }
        // A volume of zero or below starts nothing, but any old track has already been faded
        // above.
        if (!this.play || PixelmonConfigProxy.getBattle().getBattleMusicVolume() <= 0) {
            return;
        }
        // The sound comes from the BATTLE_MUSIC registration keyed by the packet's type. It is
        // stored before playing, so the next packet can fade it out.
        playing = SimpleSoundInstance.m_119745_(SoundRegistration.BATTLE_MUSIC.get(this.type).get());
        Minecraft.m_91087_().m_91106_().m_120367_(playing);
    }
}
