// Stand-in for Minecraft's client Particle: working (position, motion, age and colour move on each tick; nothing is drawn).
package net.minecraft.client.particle;

import java.util.Collections;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    private static final AABB INITIAL_AABB = new AABB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    protected final ClientLevel f_107208_;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    private AABB bb = INITIAL_AABB;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107205_;
    protected boolean f_107220_;
    protected float f_107221_ = 0.6F;
    protected float f_107222_ = 1.8F;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_107231_;
    protected float f_107204_;
    protected float f_172258_ = 0.98F;
    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.m_107250_(0.2F, 0.2F);
        this.m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = (int) (4.0F / (this.f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd + (Math.random() * 2.0D - 1.0D) * 0.4D;
        this.f_107216_ = yd + (Math.random() * 2.0D - 1.0D) * 0.4D;
        this.f_107217_ = zd + (Math.random() * 2.0D - 1.0D) * 0.4D;
        double scale = (Math.random() + Math.random() + 1.0D) * 0.15D;
        double length = Math.sqrt(this.f_107215_ * this.f_107215_ + this.f_107216_ * this.f_107216_ + this.f_107217_ * this.f_107217_);
        if (length > 0.0D) {
            this.f_107215_ = this.f_107215_ / length * scale * 0.4D;
            this.f_107216_ = this.f_107216_ / length * scale * 0.4D + 0.1D;
            this.f_107217_ = this.f_107217_ / length * scale * 0.4D;
        }
    }

    public void m_172260_(double xd, double yd, double zd) {
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public Particle m_6569_(float scale) {
        this.m_107250_(0.2F * scale, 0.2F * scale);
        return this;
    }

    public void m_107253_(float red, float green, float blue) {
        this.f_107227_ = red;
        this.f_107228_ = green;
        this.f_107229_ = blue;
    }

    protected void m_107271_(float alpha) {
        this.f_107230_ = alpha;
    }

    public void m_107257_(int lifetime) {
        this.f_107225_ = lifetime;
    }

    public int m_107273_() {
        return this.f_107225_;
    }

    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            this.f_107216_ -= 0.04D * (double) this.f_107226_;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.f_107215_ *= this.f_172258_;
            this.f_107216_ *= this.f_172258_;
            this.f_107217_ *= this.f_172258_;
            if (this.f_107218_) {
                this.f_107215_ *= 0.7F;
                this.f_107217_ *= 0.7F;
            }
        }
    }

    /**
     * This stub leaves the body empty, while in Minecraft this method is abstract and each kind of
     * particle draws itself.
     */
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
    }

    public abstract ParticleRenderType m_7556_();

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + ", Pos (" + this.f_107212_ + "," + this.f_107213_ + "," + this.f_107214_ + "), RGBA (" + this.f_107227_ + "," + this.f_107228_ + "," + this.f_107229_ + "," + this.f_107230_ + "), Age " + this.f_107224_;
    }

    public void m_107274_() {
        this.f_107220_ = true;
    }

    protected void m_107250_(float width, float height) {
        if (width != this.f_107221_ || height != this.f_107222_) {
            this.f_107221_ = width;
            this.f_107222_ = height;
            AABB box = this.m_107277_();
            double x = (box.f_82288_ + box.f_82291_ - (double) width) / 2.0D;
            double z = (box.f_82290_ + box.f_82293_ - (double) width) / 2.0D;
            this.m_107259_(new AABB(x, box.f_82289_, z, x + (double) this.f_107221_, box.f_82289_ + (double) this.f_107222_, z + (double) this.f_107221_));
        }
    }

    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        float halfWidth = this.f_107221_ / 2.0F;
        float height = this.f_107222_;
        this.m_107259_(new AABB(x - (double) halfWidth, y, z - (double) halfWidth, x + (double) halfWidth, y + (double) height, z + (double) halfWidth));
    }

    public void m_6257_(double xd, double yd, double zd) {
        if (!this.f_107205_) {
            double originalY = yd;
            if (this.f_107219_ && (xd != 0.0D || yd != 0.0D || zd != 0.0D) && xd * xd + yd * yd + zd * zd < 10000.0D) {
                Vec3 moved = Entity.m_198894_(null, new Vec3(xd, yd, zd), this.m_107277_(), this.f_107208_, Collections.emptyList());
                xd = moved.f_82479_;
                yd = moved.f_82480_;
                zd = moved.f_82481_;
            }
            if (xd != 0.0D || yd != 0.0D || zd != 0.0D) {
                this.m_107259_(this.m_107277_().m_82386_(xd, yd, zd));
                this.m_107275_();
            }
            if (Math.abs(originalY) >= 1.0E-5F && Math.abs(yd) < 1.0E-5F) {
                this.f_107205_ = true;
            }
            // Minecraft's Particle also sets the x or z motion to zero when a collision cut that
            // axis short, but this stub keeps that motion, so it goes on pressing into the wall.
            this.f_107218_ = originalY != yd && originalY < 0.0D;
        }
    }

    protected void m_107275_() {
        AABB box = this.m_107277_();
        this.f_107212_ = (box.f_82288_ + box.f_82291_) / 2.0D;
        this.f_107213_ = box.f_82289_;
        this.f_107214_ = (box.f_82290_ + box.f_82293_) / 2.0D;
    }

    protected int m_6355_(float partialTick) {
        // This stub returns one fixed value wherever the particle is, while Minecraft's Particle
        // reads the light at the particle's block, or gives 0 where that chunk is not loaded.
        return 15728880;
    }

    public boolean shouldCull() {
        return true;
    }

    public AABB m_107277_() {
        return this.bb;
    }

    public void m_107259_(AABB box) {
        this.bb = box;
    }
}
