// Stand-in for Minecraft's client SmokeParticle: plain (grey smoke that rises and fades).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class SmokeParticle extends TextureSheetParticle {
    protected SmokeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, float quadSizeMultiplier, SpriteSet sprites) {
        // Sets no grey colour, upward drift or lifetime, unlike the game's smoke.
        super(level, x, y, z, xd, yd, zd);
        this.f_107663_ *= 0.75F * quadSizeMultiplier;
        this.m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }
}
