/*
 * Plays a client-side hatching animation for the party Pokémon at the given slot, repeating a
 * 301-tick cycle. A tick counter advanced in m_86600_ drives m_88315_. That method maps ticks %
 * 301 to wobble, crack, reveal and sparkle phases, and keeps the egg's offset, rotation and scale
 * in fields that persist between frames. m_7856_ resets that state, hides the overlay and chat,
 * and adds a skip button. m_7379_ is reached through that button; it restores the overlay and chat
 * and stops any of the three sounds that are still active.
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
     * Party index, re-read from ClientStorageManager.party on every frame rather than cached as a
     * Pokemon.
     */
    protected final int slot;
    /**
     * Despite the name, used as a vertical pixel offset added to the egg's draw y in m_88315_.
     */
    protected float lastAngleX;
    /**
     * Rotation in the unit taken by Axis.f_252403_.m_252977_, applied about the egg's anchor
     * point.
     */
    protected float lastAngleZ;
    protected float lastScale;
    protected int ticks;
    /**
     * Becomes true in the reveal phase; when the screen is set up again it chooses
     * "animation.complete" as the button label instead of "animation.skip".
     */
    protected boolean complete = false;
    /**
     * Each sound starts only while its field is null and is never cleared, so each plays at most
     * once per screen instance.
     */
    protected SimpleSoundInstance sound = null;
    protected SimpleSoundInstance firstSound = null;
    protected SimpleSoundInstance pokemonSound = null;
    protected Button button;

    /**
     * Left is the current screen position and right is a velocity added once per tick; entries are
     * removed only by the clear in m_7856_.
     */
    protected List<MutablePair<Vector2f, Vector2f>> particles = Lists.newArrayList();

    public EggHatchingScreen(int slot) {
        super(Component.m_237119_());
        this.slot = slot;
    }

    @Override
    protected void m_7856_() {
        this.ticks = 0;
        this.lastAngleX = 0;
        this.lastAngleZ = 0;
        this.lastScale = 1;
        PixelmonOverlayScreen.isVisible = false;
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        Minecraft.m_91087_().f_91066_.f_92063_ = false;
        Minecraft.m_91087_().f_91066_.f_92119_.m_231514_(ChatVisiblity.HIDDEN);
        // An 80×20 button centred at the bottom edge: x = width/2 - 40, y = height - 20. Its press
        // closes the screen through m_7379_.
        this.m_142416_(this.button = new Button(this.f_96543_/2 - 40, this.f_96544_ - 20, 80, 20,
                          Component.m_237115_(complete ? "animation.complete" : "animation.skip"),
                          button -> this.m_7379_(), supplier -> Component.m_237119_())
        );
        this.particles.clear();
    }

    @Override
    public void m_86600_() {
        this.ticks++;
        // A new Vector2f replaces the position instead of mutating it; a velocity of (3, 0) moves
        // a particle 3 px right each tick.
        for (MutablePair<Vector2f, Vector2f> particle: this.particles) {
            particle.setLeft(new Vector2f(particle.getLeft().x+particle.getRight().x, particle.getLeft().y+particle.getRight().y));
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        PoseStack matrix = graphics.m_280168_();
        matrix.m_85836_();
        matrix.m_252781_(QuaternionHelper.fromEuler(partialTicks > 50 ? 20.0f : -20.0f, 0, 0.0f, 0.0f));
        // Cycle position 0..300. For example, ticks 305 gives loop 4, which restarts the bobbing
        // phase and resets scale and rotation.
        int loop = this.ticks % 301;
        Pokemon pokemon = ClientStorageManager.party.get(this.slot);
        ResourceLocation egg = Resources.getEggSprite(pokemon.getSpecies(), 11);
        if (this.firstSound == null) {
            this.firstSound = SimpleSoundInstance.m_119745_(SoundRegistration.EGG_HYPE.get());
            Minecraft.m_91087_().m_91106_().m_120367_(this.firstSound);
        }
        // These deltas are applied per rendered frame, not per tick, so the size of each swing
        // grows with how many frames draw during each tick value.
        if (loop < 5) {
            this.lastScale = 1;
            this.lastAngleZ = 0;
            this.lastAngleX -= 1;
        } else if (loop < 10) {
            this.lastAngleX += 1;
        } else if (loop < 15) {
            this.lastAngleX -= 2;
        } else if (loop < 20) {
            this.lastAngleX += 2;
        } else if (loop < 25) {
            this.lastAngleX -= 1;
        } else if (loop < 30) {
            this.lastAngleX += 1;
        } else if (loop < 35) {
            this.lastAngleX = 0;
            this.lastAngleZ += 1.125f;
        } else if (loop < 45) {
            this.lastAngleZ -= 1.125f;
        } else if (loop < 55) {
            this.lastAngleZ += 1.125f;
        } else if (loop < 65) {
            this.lastAngleZ -= 1.125f;
        } else if (loop < 75) {
            this.lastAngleZ += 1.125f;
        } else if (loop < 85) {
            this.lastAngleZ -= 1.125f;
        } else if (loop < 90) {
            this.lastAngleZ += 1.125f;
        } else if (loop >= 120) {
            if (loop < 122) {
                this.lastAngleZ += 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            } else if (loop < 126) {
                this.lastAngleZ -= 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            } else if (loop < 128) {
                this.lastAngleZ += 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            } else if (loop < 150) {
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            } else if (loop < 152) {
                this.lastAngleZ += 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            } else if (loop < 156) {
                this.lastAngleZ -= 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            } else if (loop < 158) {
                this.lastAngleZ += 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            } else if (loop < 170) {
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            } else if (loop < 301) {
                this.lastAngleZ = 0;
                this.lastAngleX = 0;
                this.complete = true;
                // Relabels the existing button; its click action still calls m_7379_.
                button.m_93666_(ANIMATION_COMPLETE);
                egg = ClientStorageManager.party.get(this.slot).getSprite();
            }
        }
        // The reveal sound starts on the first frame inside 161–294. The cry starts inside 191–294
        // and is retried each frame while the palette has no sound.
        if (loop > 160 && loop < 295 && sound == null) {
            sound = SimpleSoundInstance.m_119752_(SoundRegistration.EGG_REVEAL.get(), 1.0f);
            Minecraft.m_91087_().m_91106_().m_120367_(sound);
        }
        if (loop > 190 && loop < 295 && pokemonSound == null) {
            SoundEvent cry = pokemon.getPalette().getSound();
            if (cry != null) {
                pokemonSound = SimpleSoundInstance.m_119752_(cry, 1.0f);
                Minecraft.m_91087_().m_91106_().m_120367_(pokemonSound);
            }
        }
        if (loop > 170) {
            // Checked per frame, so several particles may spawn during one tick whose loop value
            // is a multiple of 5. Each starts at the egg centre (width/2, 0.75·height) moving 3 px
            // per tick in a random direction.
            if (loop % 5 == 0) {
                double angle = Math.random() * 2.0D * Math.PI;
                Vector2f vector2f = new Vector2f((float)Math.cos(angle) * 3.0F, (float)Math.sin(angle) * 3.0F);
                this.particles.add(new MutablePair<>(new Vector2f(this.f_96543_ / 2.0F, 0.75F * (float)this.f_96544_), vector2f));
            }
            // Short pulse over ticks 171–189; the scale returns to 1 at the start of the next
            // cycle.
            if (loop < 175) {
                this.lastScale += 0.01;
            } else if (loop < 180) {
                this.lastScale -= 0.01;
            } else if (loop < 185) {
                this.lastScale += 0.01;
            } else if (loop < 190) {
                this.lastScale -= 0.01;
            }
        }
        Component component;
        if (loop < 30) {
            component = STEP_ONE;
        } else if (loop < 120) {
            component = STEP_TWO;
        } else if (loop < 170) {
            component = STEP_THREE;
        } else {
            component = Component.m_237110_("pixelmon.egg.step4", pokemon.getDisplayName());
        }
        // Legendary, shiny or Ultra Beast Pokémon get full-brightness sparkles; all others use 0.5
        // for every colour component.
        boolean shinyStar = pokemon.isLegendary() || pokemon.isShiny() || pokemon.isUltraBeast();
        for (MutablePair<Vector2f, Vector2f> particle : this.particles) {
            ScreenHelper.drawImage(graphics, Resources.shiny, particle.left.x, particle.left.y, 16, 16, shinyStar ? 1.0f : 0.5f, shinyStar ? 1.0f : 0.5f, shinyStar ? 1.0f : 0.5f, shinyStar ? 1.0f : 0.5f, 2.0f);
        }
        ScreenHelper.drawImage(graphics, ResourceLocationHelper.of("pixelmon", "textures/gui/egg/egg_shadow.png"), this.f_96543_/2.0f - 48, 0.77f*this.f_96544_ - 48, 96, 96, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        ScreenHelper.drawImage(graphics, ResourceLocationHelper.of("pixelmon", "textures/gui/egg/background.png"), this.f_96543_/2.0f - 128, 0.15f*this.f_96544_ - 12, 256, 32, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        graphics.drawString(this.f_96541_.f_91062_, component.m_7532_(), this.f_96543_/2.0f - this.f_96547_.m_92852_(component)/2.0f, 0.15f*this.f_96544_, 2, false);
        // The inner push isolates the egg's translate, rotate and scale. The outer push from the
        // top of the method is popped last.
        matrix.m_85836_();
        Quaternionf quaternion = Axis.f_252403_.m_252977_(this.lastAngleZ);
        // The pivot sits at the horizontal centre, 0.75 of the height, shifted down by lastAngleX.
        matrix.m_85837_(this.f_96543_/2.0, 0.75f*this.f_96544_+this.lastAngleX, 0);
        matrix.m_252781_(quaternion);
        matrix.m_85841_(this.lastScale, this.lastScale,0);
        // The quad spans -64..64 horizontally and -96..32 vertically, so rotation and scaling
        // pivot 32 px above the sprite's bottom edge.
        ScreenHelper.drawImageQuad(egg, graphics, -64.0F, -96.0F, 128, 128, 0, 0, 1, 1, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
        matrix.m_85849_();
        matrix.m_85849_();
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_7379_() {
        // Restores what m_7856_ changed before the parent close logic runs.
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        Minecraft.m_91087_().f_91066_.f_92063_ = false;
        Minecraft.m_91087_().f_91066_.f_92119_.m_231514_(ChatVisiblity.FULL);
        endActiveSound(this.sound);
        endActiveSound(this.firstSound);
        endActiveSound(this.pokemonSound);
        super.m_7379_();
    }

    /**
     * Stops the given sound only when the sound manager's m_120403_ check reports it as active.
     */
    public void endActiveSound(SimpleSoundInstance playing) {
        if (Minecraft.m_91087_().m_91106_().m_120403_(playing))
            Minecraft.m_91087_().m_91106_().m_120399_(playing);
    }

}
