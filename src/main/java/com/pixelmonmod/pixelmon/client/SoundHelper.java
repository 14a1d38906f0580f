/*
 * Both entry points end in playSound, which wraps the sound event in a sound instance with both
 * float factors at 1 and hands it to the game's sound manager.
 */
package com.pixelmonmod.pixelmon.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Plays interface sounds on the client.
 */
public class SoundHelper {
    public static void playButtonPressSound() {
        // A fixed sound event; its holder is resolved on each call.
        playSound(SoundEvents.f_12490_.get());
    }

    public static void playSound(SoundEvent sound) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, 1.0F, 1.0F));
    }
}
