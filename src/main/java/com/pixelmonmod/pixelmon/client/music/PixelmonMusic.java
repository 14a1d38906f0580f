/*
 * Fades client sounds in and out by scheduling one volume step per millisecond on a single daemon
 * executor thread. A sound-engine load event polls until the engine's flag is set, then calls
 * init, which captures the music manager, sound manager and its engine; every fade, pause and
 * resume method reads these handles, so init must run first. Fade-in and fade-out keep their
 * scheduled tasks per sound location, and starting one direction cancels the other's pending
 * tasks. FADE holds each sound's current fade fraction, which fadeSound steps and multiplies by
 * the starting volume.
 */
package com.pixelmonmod.pixelmon.client.music;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.ChannelAccess;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.sound.SoundEngineLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "pixelmon")
public class PixelmonMusic {

    /**
     * A single daemon thread runs every fade step one at a time in delay order and does not keep
     * the JVM alive.
     */
    public static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setDaemon(true).setNameFormat("pixelmon_music_%d").build());

    /**
     * Set only on the first init; later reloads keep this first value.
     */
    private static MusicManager mcMusicTicker;
    private static SoundManager mcSoundHandler;
    private static SoundEngine mcSoundManager;

    /**
     * Fade fraction per sound instance, shared by both directions, so each new fade resets it
     * before scheduling steps.
     */
    private static final Map<SoundInstance, Float> FADE = Maps.newConcurrentMap();
    /**
     * Keyed by location rather than instance, so fading in one instance cancels fade-out tasks of
     * any instance with the same location.
     */
    private static final Map<ResourceLocation, List<ScheduledFuture<?>>> FADE_IN_FUTURES = Maps.newConcurrentMap();
    private static final Map<ResourceLocation, List<ScheduledFuture<?>>> FADE_OUT_FUTURES = Maps.newConcurrentMap();
    /**
     * Location to the instance currently fading out; an interrupting fade-in stops the instance
     * stored here.
     */
    private static final Map<ResourceLocation, SoundInstance> CURRENT_SOUNDS = Maps.newConcurrentMap();

    @SubscribeEvent
    public static void onSoundReloadEvent(SoundEngineLoadEvent event) {
        // Completed once init has run, which then cancels the polling task.
        CompletableFuture<Void> future = new CompletableFuture<>();
        // Polls until the sound engine reports it has loaded, then re-initialises the handles once
        final ScheduledFuture<?> scheduledFuture = EXECUTOR.scheduleWithFixedDelay(() -> {
            // Reads the reloaded engine from the event, so it works before any init has set mcSoundManager.
            if ((Boolean) ObfuscationReflectionHelper.getPrivateValue(SoundEngine.class, event.getEngine(), "f_120219_")) {
                PixelmonMusic.init(Minecraft.m_91087_());
                future.complete(null);
            }
        }, 10L, 10L, TimeUnit.MILLISECONDS);
        // Cancelling without interruption lets a poll that is already running finish; until then
        // the check repeats every 10 ms.
        future.thenAccept(v -> scheduledFuture.cancel(false));
    }

    public static void init(Minecraft mc) {
        if (mcMusicTicker == null) {
            mcMusicTicker = mc.m_91397_();
        }
        mcSoundHandler = mc.m_91106_();
        mcSoundManager = ObfuscationReflectionHelper.getPrivateValue(SoundManager.class, mcSoundHandler, "f_120349_");
    }

    public static SoundManager getSoundHandler() {
        return mcSoundHandler;
    }

    public static void fadeSoundToStart(SoundInstance sound, long millis) {
        // Starts a fade only when the engine's check on this sound returns false, the opposite of
        // the test the stop methods use.
        if (!mcSoundManager.m_120305_(sound)) {
            fadeSoundToStartInternal(sound, millis);
        }
    }

    private static void fadeSoundToStartInternal(SoundInstance sound, long millis) {
        // Resets the fraction to 0 so the first step starts from silence.
        resetFade(sound, false);
        mcSoundManager.m_120312_(sound);

        final ChannelAccess.ChannelHandle channel = getChannel(sound);
        // With no channel the base volume is 1.0, but the steps then change nothing because they
        // only act on a non-null channel.
        final float intitialVolume = calculateVolume(channel, sound);

        final List<ScheduledFuture<?>> future = FADE_OUT_FUTURES.get(sound.m_7904_());
        if (future != null) {
            for (ScheduledFuture<?> future1 : future) {
                future1.cancel(true);
            }
            FADE_OUT_FUTURES.remove(sound.m_7904_());
        }

        // One task per millisecond: millis 500 queues tasks at delays 0 to 499, each adding 1/500,
        // so the fraction reaches 1.0 and the volume reaches its initial value. millis 0 queues
        // none.
        for (int i = 0; i < millis; i++) {
            FADE_IN_FUTURES.computeIfAbsent(sound.m_7904_(), k -> Lists.newArrayList()).add(EXECUTOR.schedule(() -> {
                float volume = fadeSound(sound, intitialVolume, millis, false);
                if (channel != null) {
                    channel.m_120154_(source -> source.m_83666_(volume));
                }
            }, i, TimeUnit.MILLISECONDS));
        }
    }

    private static ChannelAccess.ChannelHandle getChannel(SoundInstance instance) {
        // Linear scan comparing entries with equals.
        for (Map.Entry<SoundInstance, ChannelAccess.ChannelHandle> entry : mcSoundManager.f_120226_.entrySet()) {
            if (entry.getKey().equals(instance)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static float calculateVolume(ChannelAccess.ChannelHandle handle, SoundInstance sound) {
        if (handle == null) {
            return 1.0f;
        } else {
            return mcSoundManager.m_120327_(sound);
        }
    }

    public static void fadeSoundToStop(SoundInstance sound, long millis) {
        if (mcSoundManager.m_120305_(sound)) {
            fadeSoundToStopInternal(sound, millis, null);
        }
    }

    public static void fadeSoundToStop(SoundInstance sound, long millis, Runnable finishTask) {
        if (mcSoundManager.m_120305_(sound)) {
            fadeSoundToStopInternal(sound, millis, finishTask);
        } else {
            finishTask.run();
        }
    }

    private static void fadeSoundToStopInternal(SoundInstance sound, long millis, Runnable finishTask) {
        // Resets the fraction to 1 so steps count down from full volume.
        resetFade(sound, true);
        final ChannelAccess.ChannelHandle channel = getChannel(sound);
        final float intitialVolume = calculateVolume(channel, sound);

        final List<ScheduledFuture<?>> future = FADE_IN_FUTURES.get(sound.m_7904_());
        if (future != null) {
            for (ScheduledFuture<?> future1 : future) {
                future1.cancel(true);
            }
            // Interrupting a fade-in also stops the instance last recorded under this location.
            mcSoundManager.m_120274_(CURRENT_SOUNDS.get(sound.m_7904_()));
            FADE_IN_FUTURES.remove(sound.m_7904_());
        }

        CURRENT_SOUNDS.put(sound.m_7904_(), sound);

        // The fraction falls by 1/millis per step; with millis 4 the volumes are 0.75, 0.5, 0.25
        // and 0.0 times the initial volume.
        for (int i = 0; i < millis; i++) {
            FADE_OUT_FUTURES.computeIfAbsent(sound.m_7904_(), k -> Lists.newArrayList()).add(EXECUTOR.schedule(() -> {
                float volume = fadeSound(sound, intitialVolume, millis, true);
                if (channel != null) {
                    channel.m_120154_(source -> source.m_83666_(volume));
                }
            }, i, TimeUnit.MILLISECONDS));
        }

        // Scheduled at delay millis, after every step on the single thread. It stops the sound,
        // resets the fraction, and restores the initial channel volume so that a reused channel is
        // not left silent. It then runs finishTask and clears the location entry.
        FADE_OUT_FUTURES.computeIfAbsent(sound.m_7904_(), k -> Lists.newArrayList()).add(
                EXECUTOR.schedule(() -> {
                    mcSoundManager.m_120274_(sound);
                    resetFade(sound, true);
                    if (channel != null) {
                        channel.m_120154_(source -> source.m_83666_(intitialVolume));
                    }
                    if (finishTask != null) {
                        finishTask.run();
                    }
                    CURRENT_SOUNDS.remove(sound.m_7904_());
                }, millis, TimeUnit.MILLISECONDS));
    }

    public static void pause(SoundInstance sound) {
        if (mcSoundManager.m_120305_(sound)) {
            // The handler call takes no sound argument; the sound only decides whether it is made.
            mcSoundHandler.m_120391_();
        }
    }

    public static void resume(SoundInstance sound) {
        mcSoundHandler.m_120367_(sound);
    }

    public static float fadeSound(SoundInstance sound, float intitialVolume, long factor, boolean fadeOut) {
        // With no entry, a fade-out starts from 1.0 and a fade-in from 0.0.
        float fade = FADE.getOrDefault(sound, fadeOut ? 1.0f : 0.0f);
        if (fadeOut) {
            fade -= 1.0f / factor;
        } else {
            fade += 1.0f / factor;
        }
        FADE.put(sound, fade);
        // The result is always scaled from the volume captured at the start, not from the last
        // step.
        return intitialVolume * fade;
    }

    public static void resetFade(SoundInstance sound, boolean fadeOut) {
        FADE.put(sound, fadeOut ? 1.0f : 0.0f);
    }
}
