// Stand-in for Minecraft's client RisingParticle: working (a sprite particle that drifts upward and slows).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class RisingParticle extends TextureSheetParticle {
    protected RisingParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        this.f_172258_ = 0.96F;
        this.f_107215_ = this.f_107215_ * 0.01F + xd;
        this.f_107216_ = this.f_107216_ * 0.01F + yd;
        this.f_107217_ = this.f_107217_ * 0.01F + zd;
        this.f_107212_ += (this.f_107223_.m_188501_() - this.f_107223_.m_188501_()) * 0.05F;
        this.f_107213_ += (this.f_107223_.m_188501_() - this.f_107223_.m_188501_()) * 0.05F;
        this.f_107214_ += (this.f_107223_.m_188501_() - this.f_107223_.m_188501_()) * 0.05F;
        this.f_107225_ = (int) (8.0D / (Math.random() * 0.8D + 0.2D)) + 4;
    }
}
