/*
 * Client particle with a fixed color, alpha, size and lifetime, drawn at one constant light value
 * and never culled. Each tick it saves its position and ages, then either ends at its age limit or
 * passes its stored sprite set to m_108339_, moves by its velocity and damps all three velocity
 * axes.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.shadow;

import java.awt.Color;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.RisingParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.LightTexture;

public class ShadowParticle extends RisingParticle {
    private final static int BLOCK_LIGHT = 15;
    private final static int SKY_LIGHT = 15;
    private final static int FULL_BRIGHTNESS_VALUE = LightTexture.m_109885_(BLOCK_LIGHT, SKY_LIGHT);

    /**
     * Kept from the constructor because m_5989_ passes it to m_108339_ on every tick that does not
     * end the particle.
     */
    private final SpriteSet sprites;

    public ShadowParticle(ClientLevel world, double x, double y, double z, int maxAge, double xa, double ya, double za, Color color, double scale, SpriteSet sprites) {
        super(world, x, y, z, xa, ya, za);
        this.sprites = sprites;
        // getRGBComponents(null) returns a new array in 0..1; index 3, the alpha, goes to
        // f_107230_.
        float[] rgba = color.getRGBComponents(null);
        this.m_107253_(rgba[0], rgba[1], rgba[2]);
        this.m_107250_((float) scale, (float) scale);
        this.f_107225_ = maxAge;
        this.f_107230_ = rgba[3];
        this.f_107219_ = false;
    }

    @Override
    public boolean shouldCull() {
        return false;
    }

    @Override
    public int m_6355_(float pPartialTick) {
        return FULL_BRIGHTNESS_VALUE;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        // These copies happen before m_6257_ moves the particle, so f_107209_ to f_107211_ hold
        // the values from the start of this tick.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        ++this.f_107224_;
        // Once age reaches m_107273_(), m_107274_ is called and the particle neither changes
        // sprite nor moves this tick.
        if (this.f_107224_ >= this.m_107273_()) {
            this.m_107274_();
        } else {
            this.m_108339_(this.sprites);

            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            // All three axes keep 70% per tick, so a velocity of (0, 0.1, 0) becomes (0, 0.07, 0),
            // then (0, 0.049, 0).
            this.m_172260_(this.f_107215_ * 0.7f, this.f_107216_ * 0.7f, this.f_107217_ * 0.7f);
        }
    }
}
