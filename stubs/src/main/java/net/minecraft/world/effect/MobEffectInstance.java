// Stand-in for Minecraft's MobEffectInstance: working (an effect with duration and amplifier; counts down each tick).
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public MobEffect m_19544_() {
        return this.effect;
    }

    public boolean m_267577_() {
        return this.duration == -1;
    }

    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        // Unlike the game, an infinite duration (-1) counts as the shortest here, where the game
        // counts it as the longest. A weaker, longer effect is also dropped, where the game keeps
        // it hidden to resume later.
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        } else if (other.amplifier == this.amplifier && other.duration > this.duration) {
            this.duration = other.duration;
            changed = true;
        }
        if (other.ambient != this.ambient || other.visible != this.visible || other.showIcon != this.showIcon) {
            this.ambient = other.ambient;
            this.visible = other.visible;
            this.showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    public boolean m_19552_(LivingEntity entity, Runnable onChange) {
        if (this.duration > 0 || this.m_267577_()) {
            // For an infinite effect this passes -1 as the duration, so it acts only when its
            // interval is 1 or less; the game passes the entity's tick count instead.
            if (this.effect.m_19443_(this.duration, this.amplifier)) {
                this.effect.m_6742_(entity, this.amplifier);
            }
            if (this.duration > 0) {
                this.duration--;
            }
        }
        return this.duration > 0 || this.m_267577_();
    }

    public String m_19576_() {
        return this.effect.m_19481_();
    }

    @Override
    public int compareTo(MobEffectInstance other) {
        return Integer.compare(other.duration, this.duration);
    }

    @Override
    public String toString() {
        return this.m_19576_() + (this.amplifier > 0 ? " x " + (this.amplifier + 1) : "") + ", Duration: " + this.duration;
    }
}
