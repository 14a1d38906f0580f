/*
 * A client-only listener on the Forge bus that drops sounds in the SoundSource.MUSIC category
 * while the level of Minecraft's f_91074_ entity is UltraSpace. Other sounds, and all sounds
 * outside UltraSpace, are left alone.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pixelmon", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BackgroundMusicListener {
    @SubscribeEvent
    public static void onBackgroundMusicPlayed(PlaySoundEvent event) {

        // A null f_91074_ leaves the event untouched and avoids dereferencing it on the next
        // check.
        if (Minecraft.m_91087_().f_91074_ == null) {
            return;
        }
        if (!UltraSpace.is(Minecraft.m_91087_().f_91074_.f_19853_)) {
            return;
        }
        if (event.getSound().m_8070_() == SoundSource.MUSIC) {
            // A null sound stops only this one sound from playing; other sounds in the same
            // category are judged by their own events.
            event.setSound(null);
        }
    }
}
