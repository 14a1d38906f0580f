/*
 * Plays a looping egg-hatch animation for the party Pokémon in a given slot. m_7856_ resets the
 * angle, scale, tick and particle state, hides the overlay and chat, and adds a skip button.
 * m_86600_ counts ticks and moves particles. m_88315_ maps ticks onto a 301-tick cycle and uses it
 * to choose the egg sprite, its wobble and pulse, the caption, the sounds and new particles.
 * m_7379_ is reached from the button or from an empty slot; it restores the overlay and chat and
 * stops any sound this screen started.
 */
package com.pixelmonmod.pixelmon.client.gui.egg;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.ChatVisiblity;

import org.apache.commons.lang3.tuple.MutablePair;
import org.joml.Quaternionf;
import org.joml.Vector2f;

public class EggHatchingScreen extends Screen {

    private static final Component ANIMATION_COMPLETE = Component.m_237115_("animation.complete");
    private static final Component STEP_ONE = Component.m_237115_("pixelmon.egg.step1");
    private static final Component STEP_TWO = Component.m_237115_("pixelmon.egg.step2");
    private static final Component STEP_THREE = Component.m_237115_("pixelmon.egg.step3");

    /**
     * Party index, read again on every draw, so the screen follows whatever Pokémon currently
     * occupies that slot.
     */
    protected final int slot;

    /**
     * Wobble state carried between draws. lastAngleX is a vertical pixel offset added to the egg's
     * position, lastAngleZ is the rotation angle, and lastScale is the scale. They change by fixed
     * steps on each draw, not each tick, so the amount of motion depends on how often m_88315_
     * runs.
     */
    protected float lastAngleX, lastAngleZ, lastScale;
    protected int ticks;
    protected boolean complete = false;
    /**
     * Each sound is created and played only while its field is still null. Nothing in this class
     * sets them back to null, so later cycles of the loop do not replay them.
     */
    protected SimpleSoundInstance sound = null, firstSound = null, pokemonSound = null;

    protected Button button;

    /**
     * Each pair holds a particle's position (left) and its per-tick velocity (right).
     */
    protected List<MutablePair<Vector2f, Vector2f>> particles = Lists.newArrayList();

    public EggHatchingScreen(int slot) {
        super(Component.m_237119_());
        this.slot = slot;
    }

    @Override
    protected void m_7856_() {
        ticks = 0;
        lastAngleX = 0;
        lastAngleZ = 0;
        lastScale = 1f;
        PixelmonOverlayScreen.isVisible = false;
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        if (Minecraft.m_91087_().m_293199_().m_294516_()) {
            Minecraft.m_91087_().m_293199_().m_293034_();
        }
        Minecraft.m_91087_().f_91066_.f_92119_.m_231514_(ChatVisiblity.HIDDEN);
        // The label is chosen from complete at setup time, so setting the screen up again after
        // the animation ended shows the completed text. Pressing the button closes through
        // m_7379_.
        m_142416_(this.button = new Button(f_96543_ / 2 - 40, f_96544_ - 20, 80, 20, Component.m_237115_(this.complete ? "animation.complete" : "animation.skip"), pressedButton -> this.m_7379_(), suppplier -> Component.m_237119_()));
        this.particles.clear();
    }

    @Override
    public void m_86600_() {
        ticks++;
        for (MutablePair<Vector2f, Vector2f> particle : particles) {
            // Position becomes position plus velocity. At speed 3 a particle drifts 3 pixels per
            // tick, and it stays in the list until the next setup clears it.
            particle.setLeft(new Vector2f(particle.getLeft().x + particle.getRight().x, particle.getLeft().y + particle.getRight().y));
        }
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
        // A slot emptied while the screen is open (the Pokémon deleted, say) closes it as the button does.
        Pokemon pokemon = ClientStorageManager.party().get(slot);
        if (pokemon == null) {
            this.m_7379_();
            return;
        }
        super.m_88315_(gui, mouseX, mouseY, partialTicks);
        PoseStack matrix = gui.m_280168_();
        matrix.m_85836_();

        matrix.m_252781_(QuaternionHelper.fromEuler(partialTicks > 50 ? 20 : -20, 0, 0, 0));

        // The animation repeats every 301 ticks: ticks 305 gives loop 4, which is back in the
        // opening bob.
        int loop = ticks % 301;
        ResourceLocation egg = Resources.getEggSprite(pokemon.getSpecies(), 11);

        // The hype sound starts on the first draw only.
        if (firstSound == null) {
            firstSound = SimpleSoundInstance.m_119745_(SoundRegistration.EGG_HYPE.get());
            Minecraft.m_91087_().m_91106_().m_120367_(firstSound);
        }

        // Loop below 5 also resets scale and rotation so drift from the previous cycle does not
        // carry over. Until 30 the egg bobs vertically, from 30 to 90 it rocks by 9/8 per draw,
        // and 90 to 119 holds still.
        if (loop < 5) {
            lastScale = 1;
            lastAngleZ = 0;
            lastAngleX -= 1;
        } else if (loop < 10) {
            lastAngleX += 1;
        } else if (loop < 15) {
            lastAngleX -= 2;
        } else if (loop < 20) {
            lastAngleX += 2;
        } else if (loop < 25) {
            lastAngleX -= 1;
        } else if (loop < 30) {
            lastAngleX += 1;
        } else if (loop < 35) {
            lastAngleX = 0;
            lastAngleZ += 9f / 8;
        } else if (loop < 45) {
            lastAngleZ -= 9f / 8;
        } else if (loop < 55) {
            lastAngleZ += 9f / 8;
        } else if (loop < 65) {
            lastAngleZ -= 9f / 8;
        } else if (loop < 75) {
            lastAngleZ += 9f / 8;
        } else if (loop < 85) {
            lastAngleZ -= 9f / 8;
        } else if (loop < 90) {
            lastAngleZ += 9f / 8;
        } else {
            // From 120 the swings widen to 18/8 and come with cracked sprites, variant 6 and then
            // variant 1; from 170 the Pokémon's own sprite replaces the egg.
            if (loop < 120);
            else if (loop < 122) {
                lastAngleZ += 18f / 8;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            } else if (loop < 126) {
                lastAngleZ -= 18f / 8;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            } else if (loop < 128) {
                lastAngleZ += 18f / 8;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            } else if (loop < 150) {
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            } else if (loop < 152) {
                lastAngleZ += 18f / 8;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            } else if (loop < 156) {
                lastAngleZ -= 18f / 8;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            } else if (loop < 158) {
                lastAngleZ += 18f / 8;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            } else if (loop < 170) {
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            } else if (loop < 301) {
                // Sets complete and relabels the button. The sprite is fetched from the slot
                // directly, which was checked for null at the top of this method.
                lastAngleX = lastAngleZ = 0;
                complete = true;
                this.button.m_93666_(ANIMATION_COMPLETE);
                egg = ClientStorageManager.party().get(slot).getSprite();
            }
        }

        // The reveal sound starts once within loop 161–294, and the cry from 191. A Pokémon whose
        // palette has no cry leaves pokemonSound null, so the lookup repeats on later draws in
        // that window.
        if (loop > 160 && loop < 295 && sound == null) {
            sound = SimpleSoundInstance.m_119752_(SoundRegistration.EGG_REVEAL.get(), 1);
            Minecraft.m_91087_().m_91106_().m_120367_(sound);
        }

        if (loop > 190 && loop < 295 && pokemonSound == null) {
            SoundEvent cry = pokemon.getPalette().getSound();
            if (cry != null) {
                pokemonSound = SimpleSoundInstance.m_119752_(cry, 1);
                Minecraft.m_91087_().m_91106_().m_120367_(pokemonSound);
            }
        }

        // After loop 170, on draws where loop is a multiple of 5, a particle spawns at the egg's
        // spot (centre, 75% of height) moving at speed 3 in a random direction; angle 0 gives
        // velocity (3, 0).
        if (loop > 170) {
            if (loop % 5 == 0) {
                double angle = Math.random() * 2 * Math.PI;
                Vector2f velocity = new Vector2f((float) Math.cos(angle) * 3, (float) Math.sin(angle) * 3);
                this.particles.add(new MutablePair<>(new Vector2f(f_96543_ / 2f, f_96544_ * 0.75f), velocity));
            }
            // Scale steps by 0.01 per draw: up for 171–174, down for 175–179, up for 180–184, down
            // for 185–189.
            if (loop < 175)
                lastScale += 0.01;
            else if (loop < 180)
                lastScale -= 0.01;
            else if (loop < 185)
                lastScale += 0.01;
            else if (loop < 190)
                lastScale -= 0.01;
        }

        Component component;

        // Caption follows the same phases: step 1 while bobbing, step 2 while rocking, step 3
        // while cracking, then step 4 naming the Pokémon.
        if (loop < 30)
            component = STEP_ONE;
        else if (loop < 120)
            component = STEP_TWO;
        else if (loop < 170)
            component = STEP_THREE;
        else
            component = Component.m_237110_("pixelmon.egg.step4", pokemon.getDisplayName());

        // Legendary, shiny or Ultra Beast Pokémon get full-strength stars; any other Pokémon's
        // stars are drawn with all four colour values at 0.5.
        boolean shinyStar = pokemon.isLegendary() || pokemon.isShiny() || pokemon.isUltraBeast();
        for (MutablePair<Vector2f, Vector2f> particle : particles) {
            ScreenHelper.drawImage(gui, Resources.shiny, particle.left.x, particle.left.y, 16, 16, shinyStar ? 1 : 0.5f, shinyStar ? 1 : 0.5f, shinyStar ? 1 : 0.5f, shinyStar ? 1 : 0.5f, 2);
        }

        ScreenHelper.drawImage(gui, ResourceLocationHelper.of("pixelmon", "textures/gui/egg/egg_shadow.png"), f_96543_ / 2f - 48, f_96544_ * 0.77f - 48, 96, 96, 1f, 1f, 1f, 1f, 0);
        ScreenHelper.drawImage(gui, ResourceLocationHelper.of("pixelmon", "textures/gui/egg/background.png"), f_96543_ / 2f - 128, f_96544_ * 0.15f - 12, 256, 32, 1f, 1f, 1f, 1f, 0);
        gui.drawString(this.f_96541_.f_91062_, component.m_7532_(), f_96543_ / 2f - f_96547_.m_92852_(component) / 2f, f_96544_ * 0.15f, 2, false);

        matrix.m_85836_();
        // Translate, then rotate, then scale means the egg turns about (width/2, 0.75·height +
        // lastAngleX). The quad is offset by −64, −96, so that point sits 32 pixels above the
        // egg's bottom edge.
        Quaternionf quaternion = Axis.f_252403_.m_252977_(lastAngleZ);
        matrix.m_85837_(f_96543_ / 2D, 0.75f * f_96544_ + lastAngleX, 0);
        matrix.m_252781_(quaternion);
        matrix.m_85841_(lastScale, lastScale, 0);

        ScreenHelper.drawImageQuad(egg, gui, -64f, -96f, 128f, 128f, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1);

        matrix.m_85849_();
        
        // Pops the push made before the tilt at the top of the method.
        matrix.m_85849_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        // Undoes setup: shows the overlay again and sets chat to FULL whatever it was before
        // opening. Each of the three sounds that is still playing is stopped before the screen
        // closes.
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        if (Minecraft.m_91087_().m_293199_().m_294516_()) {
            Minecraft.m_91087_().m_293199_().m_293034_();
        }
        Minecraft.m_91087_().f_91066_.f_92119_.m_231514_(ChatVisiblity.FULL);
        endActiveSound(sound);
        endActiveSound(firstSound);
        endActiveSound(pokemonSound);
        super.m_7379_();
    }

    /**
     * Stops the sound only when the sound manager reports it as active.
     */
    public void endActiveSound(SimpleSoundInstance playing) {
        if (Minecraft.m_91087_().m_91106_().m_120403_(playing))
            Minecraft.m_91087_().m_91106_().m_120399_(playing);
    }


}
