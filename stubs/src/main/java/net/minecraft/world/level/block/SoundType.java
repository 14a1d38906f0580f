// Stand-in for Minecraft's SoundType: plain (the sounds a block would make; nothing is played).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56736_ = of("wood");
    public static final SoundType f_56739_ = of("gravel");
    public static final SoundType f_56740_ = of("grass");
    public static final SoundType f_56742_ = of("stone");
    public static final SoundType f_56743_ = of("metal");
    public static final SoundType f_56744_ = of("glass");
    public static final SoundType f_56745_ = of("wool");
    public static final SoundType f_56746_ = of("sand");
    public static final SoundType f_56750_ = of("snow");
    public static final SoundType f_56752_ = of("crop");
    public static final SoundType f_56760_ = of("wet_grass");

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    /**
     * Every type here gets volume and pitch 1, whereas Minecraft's metal sound type has pitch 1.5.
     */
    private static SoundType of(String name) {
        return new SoundType(1.0F, 1.0F, event(name, "break"), event(name, "step"), event(name, "place"), event(name, "hit"), event(name, "fall"));
    }

    /**
     * Events follow the pattern block.<name>.<kind>, so crop steps with block.crop.step, whereas
     * Minecraft's crop sound type uses the grass step sound.
     */
    private static SoundEvent event(String name, String kind) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + name + "." + kind));
    }

    public float m_56773_() {
        return this.volume;
    }

    public float m_56774_() {
        return this.pitch;
    }

    public SoundEvent m_56775_() {
        return this.breakSound;
    }

    public SoundEvent m_56776_() {
        return this.stepSound;
    }

    public SoundEvent m_56777_() {
        return this.placeSound;
    }

    public SoundEvent m_56778_() {
        return this.hitSound;
    }

    public SoundEvent m_56779_() {
        return this.fallSound;
    }
}
