/*
 * Beam builds a jittered polyline between two entities once, in init, and then draws it each frame
 * as a line that grows from the start entity towards the end, holds, and then shrinks away. init
 * fills the shared points list from the entities' positions plus offsets, passes a lifetime value
 * to the particle and places the particle at the midpoint. render walks consecutive point pairs
 * and derives each segment's alpha from the particle's age. update increments that age, and render
 * draws nothing until init has filled the list.
 */
package com.pixelmonmod.pixelmon.client.particle.particles;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.ParticleEffect;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public class Beam extends ParticleEffect {

    private final Entity start;
    private final Entity end;

    private final Vec3 startOffset;
    private final Vec3 endOffset;

    private final double theta;
    private final int sections;
    private final float variance;
    private final float fadeIn;
    private final float fadeOut;
    private final float rateIn;
    private final int delay;
    private final float rateOut;

    private final float r;
    private final float g;
    private final float b;

    /**
     * Filled only by init with sections+1 entries: the exact start point, sections-1 jittered
     * interior points, and the exact end point.
     */
    private final List<Vec3> points = Lists.newArrayList();

    /**
     * The entities are read only in init, so the beam does not follow them after it is built.
     */
    public Beam(Entity start, Entity end, Vec3 startOffset, Vec3 endOffset, double theta, int sections, float variance, float fadeIn, float fadeOut, float rateIn, int delay, float rateOut, float r, float g, float b) {
        this.start = start;
        this.end = end;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.theta = theta;
        this.sections = sections;
        this.variance = variance;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
        this.rateIn = rateIn;
        this.delay = delay;
        this.rateOut = rateOut;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    @Override
    public void render(PoseStack matrix, ParticleArcanery particle, Tesselator tesselator, float partialTicks) {

        matrix.m_85836_();

        RenderSystem.depthMask(true);
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA.value, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.value);
        RenderSystem.depthMask(false);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);

        BufferBuilder builder = tesselator.m_85915_();

        Vec3 view = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // Translating by the negated view position places the stored world coordinates relative to
        // that view.
        matrix.m_85837_(-view.f_82479_, -view.f_82480_, -view.f_82481_);

        Matrix4f mat = matrix.m_85850_().m_252922_();

        for (int i = 1; i < this.points.size(); i++) {

            Vec3 a = this.points.get(i - 1);
            // Both branches yield point i, because on the final pass i equals size-1.
            Vec3 b = (i + 1) == this.points.size() ? this.points.get(this.points.size() - 1) : this.points.get(i);

            float age = particle.getAge() * this.rateIn;
            // Segment i lights up once age*rateIn passes i, so the beam grows outward from the
            // start. With rateIn 0.5, fadeIn 1 and age 10: i=3 gives (5-3)=2, clamped to 1, and
            // i=5 gives 0.
            float alpha = Mth.m_14036_((age - i) * this.fadeIn, 0.0F, 1.0F);

            // After sections+delay ticks the grow-in alpha is replaced, so the segments nearest
            // the end vanish first. With sections 10, delay 5, rateOut 1 and age 18, oldAge is 3;
            // i=6 gives 1 and i=8 gives -1, clamped to 0.
            if (particle.getAge() >= this.sections + this.delay) {
                float oldAge = (particle.getAge() - (this.sections + this.delay)) * this.rateOut;
                alpha = Mth.m_14036_((this.sections - i - oldAge) * this.fadeOut, 0.0F, 1.0F);
            }

            // fade out at the end
            if (i > this.points.size() - 4) {
                // With 11 points the last three segments, i=8, 9 and 10, are scaled by about 0.77,
                // 0.43 and 0.1.
                int fromEnd = Math.abs(i - this.points.size()) - 1;
                alpha *= Math.min(1.0F, fromEnd / 3.0F + 0.1F);
            }

            // fade out at the end of the particle lifetime
            if (particle.getAge() > particle.m_107273_() - 10) {
                // With a value of 40 from m_107273_ and an age of 35, ticksLeft is 4 and alpha is
                // scaled by 0.4.
                int ticksLeft = Math.abs(particle.getAge() - particle.m_107273_()) - 1;
                alpha *= Math.min(1.0F, ticksLeft / 10.0F);
            }

            // Each segment is drawn twice: a 6-wide pass at a third of the alpha as a halo, then a
            // 1-wide pass at full alpha on top.
            RenderSystem.lineWidth(6.0F);
            builder.m_166779_(VertexFormat.Mode.LINE_STRIP, DefaultVertexFormat.f_85816_);
            builder.m_252986_(mat, (float) a.f_82479_, (float) a.f_82480_, (float) a.f_82481_).m_85950_(this.r, this.g, this.b, alpha / 3F).m_85969_(15728880).m_5752_();
            builder.m_252986_(mat, (float) b.f_82479_, (float) b.f_82480_, (float) b.f_82481_).m_85950_(this.r, this.g, this.b, alpha / 3F).m_85969_(15728880).m_5752_();
            tesselator.m_85914_();

            RenderSystem.lineWidth(1.0F);
            builder.m_166779_(VertexFormat.Mode.LINE_STRIP, DefaultVertexFormat.f_85816_);
            builder.m_252986_(mat, (float) a.f_82479_, (float) a.f_82480_, (float) a.f_82481_).m_85950_(this.r, this.g, this.b, alpha).m_85969_(15728880).m_5752_();
            builder.m_252986_(mat, (float) b.f_82479_, (float) b.f_82480_, (float) b.f_82481_).m_85950_(this.r, this.g, this.b, alpha).m_85969_(15728880).m_5752_();
            tesselator.m_85914_();
        }

        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        RenderSystem.disableBlend();
        RenderSystem.lineWidth(2.0F);

        matrix.m_85849_();
    }

    @Override
    public boolean customRenderer() {
        return true;
    }

    @Override
    public void init(ParticleArcanery particle, Level world, double x, double y, double z, double vx, double vy, double vz, float size) {

        Vec3 start = this.start.m_20182_().m_82549_(this.startOffset);
        Vec3 end = this.end.m_20182_().m_82549_(this.endOffset);

        // Both angles are in radians, and the sine argument sweeps from pi/2-theta at i=0 to pi at
        // i=sections. Because r*cos(theta)=h, y runs from start.y down to end.y along an arc. With
        // theta 0 it is a quarter cosine that starts at start.y.
        double ptheta = 90.0 / (180.0 / Math.PI) - this.theta;
        double arc = (this.theta + 90.0 / (180.0 / Math.PI)) / this.sections;

        double h = start.f_82480_ - end.f_82480_;
        double dx = (end.f_82479_ - start.f_82479_) / this.sections;
        double dz = (end.f_82481_ - start.f_82481_) / this.sections;
        double r = h / Math.cos(this.theta);

        this.points.add(start);

        for (int i = 1; i < this.sections; i++) {
            // Each interior point gets its own random offset, so the shape differs on every init;
            // the endpoints are added without jitter.
            Vec3 variance = RandomHelper.nextSpherePoint(this.variance);
            double nx = start.f_82479_ + dx * i + variance.f_82479_;
            double ny = end.f_82480_ + r * Math.sin(ptheta + arc * i) + variance.f_82480_;
            double nz = start.f_82481_ + dz * i + variance.f_82481_;

            this.points.add(new Vec3(nx, ny, nz));
        }

        this.points.add(end);

        particle.setRGBA(1.0F, 1.0F, 1.0F, 1.0F);
        particle.setSize(0.05F);
        // With rateIn 2, sections 10 and delay 5 the value passed is floor(20)+5=25.
        particle.m_107257_((int) Math.floor(this.rateIn * this.sections) + this.delay);

        double px = (start.f_82479_ + end.f_82479_) / 2;
        double py = (start.f_82480_ + end.f_82480_) / 2;
        double pz = (start.f_82481_ + end.f_82481_) / 2;
        // Both the position and the previous position are set to the midpoint of the endpoints, so
        // there is no interpolated jump on the first frame.
        particle.m_107264_(px, py, pz);
        particle.setPrevPos(px, py, pz);
    }

    @Override
    public void update(ParticleArcanery particle) {
        // Age counts the calls to update; every fade in render is derived from it.
        particle.incrementAge();
        if (particle.getAge() >= particle.m_107273_()) {
            particle.m_107274_();
        }
    }

    @Override
    public ResourceLocation texture() {
        return null;
    }
}
