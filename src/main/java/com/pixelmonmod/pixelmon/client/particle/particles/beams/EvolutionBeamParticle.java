/*
 * Renders a spinning cluster of beams as a particle. The constructor copies tint, size, lifetime
 * and beam count into particle state, and each tick advances a private counter. Each render builds
 * one shared set of eight vertex offsets and emits them once per beam, turned by an equal share of
 * a full circle plus a spin that grows with the counter. Vertices go through EVO_BEAM, whose setup
 * opens a quad buffer with culling and blending off and whose finish call turns culling back on.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.beams;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.awt.Color;

import javax.annotation.Nonnull;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.RisingParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Draws a number of rotating beams. Each vertex point is set and rotated
 * individually with quaternions instead of modifying the "width/height".
 */
@SuppressWarnings("ALL")
public class EvolutionBeamParticle extends RisingParticle {

    /**
     * Custom render type: setup opens the buffer in QUADS mode, so every four vertices from
     * renderBeam form one quad, and disables culling so each quad shows from both sides.
     */
    public static final ParticleRenderType EVO_BEAM = new ParticleRenderType() {
        private final ResourceLocation EMPTY_TEX = ResourceLocationHelper.of("pixelmon:textures/entity/pixel.png");

        @Override
        public void m_6505_(BufferBuilder buffer, TextureManager textures) {
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85816_);
            Minecraft.m_91087_().f_91063_.m_109155_().m_118087_();
            RenderSystem.disableCull();
            RenderSystem.disableBlend();
            TextureManager textureManager = Minecraft.m_91087_().m_91097_();
            textureManager.m_174784_(EMPTY_TEX);
            textureManager.m_118506_(EMPTY_TEX).m_117960_(false, false);
        }

        @Override
        public void m_6294_(Tesselator tesselator) {
            tesselator.m_85914_();
            Minecraft.m_91087_().f_91063_.m_109155_().m_118098_();
            // Turns culling back on after the batch, so only this render type draws double-sided.
            RenderSystem.enableCull();
        }

        @Override
        public String toString() {
            return "EVO_BEAM";
        }
    };

    private static final int BLOCK_LIGHT = 15;
    private static final int SKY_LIGHT = 15;
    /**
     * Built from block and sky light levels of 15, the maximum; m_6355_ returns it for any partial
     * tick, so the beams ignore surrounding light.
     */
    private static final int FULL_BRIGHTNESS_VALUE = LightTexture.m_109885_(BLOCK_LIGHT, SKY_LIGHT);

    private int beams;
    private int ticks = 0;

    public EvolutionBeamParticle(@Nonnull ClientLevel world, double posX, double posY, double posZ, int beams, int lifetime, double xVelocity, double yVelocity, double zVelocity, java.awt.Color tint, double diameter, SpriteSet sprites) {
        super(world, posX, posY, posZ, xVelocity, yVelocity, zVelocity);

        // getRGBComponents gives each channel as a float in 0..1; the first three set the colour
        // here and index 3 becomes the alpha stored in f_107230_.
        this.m_107253_(tint.getRGBComponents(null)[0], tint.getRGBComponents(null)[1], tint.getRGBComponents(null)[2]);
        this.m_107250_((float) diameter, (float) diameter);
        this.f_107225_ = lifetime;

        this.beams = beams;

        this.f_107230_ = tint.getRGBComponents(null)[3];
        this.f_107219_ = false;
    }

    @Override
    public boolean shouldCull() {
        return false;
    }

    @Override
    public int m_6355_(float p_225606_1_) {
        return FULL_BRIGHTNESS_VALUE;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return EVO_BEAM;
    }

    @Override
    public void m_5744_(@Nonnull VertexConsumer builder, @Nonnull Camera renderInfo, float partialTicks) {
        // Half-width 0.1 is fixed at the narrow end; f_107221_ is used as the half-length, so each
        // beam spans -f_107221_ to +f_107221_ on its local Y axis.
        this.drawBeam(0.1F, this.f_107221_, builder, renderInfo, partialTicks);
    }

    private void drawBeam(float width, float length, VertexConsumer builder, Camera renderInfo, float partialTicks) {
        Vec3 cameraPos = renderInfo.m_90583_();

        // Each coordinate comes from Mth.m_14139_ over two stored position fields at partialTicks,
        // minus the camera position, so vertices are placed relative to the camera.
        float x = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cameraPos.m_7096_());
        float y = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cameraPos.m_7098_());
        float z = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cameraPos.m_7094_());

        // Two crossed trapezoids: the first four points lie in the XY plane and the last four in
        // the YZ plane, each with half-width width at y = +length and three times that at y =
        // -length; with width 0.1 the top edge runs -0.1..0.1 and the bottom -0.3..0.3.
        Vector3f[] points = new Vector3f[] { new Vector3f(-width, length, 0), new Vector3f(width, length, 0), new Vector3f(width * 3, -length, 0), new Vector3f(-width * 3, -length, 0), new Vector3f(0, length, -width), new Vector3f(0, length, width), new Vector3f(0, -length, width * 3), new Vector3f(0, -length, -width * 3) };
        // Spreads beams evenly, e.g. 4 beams give offsets 0, 90, 180 and 270; with 0 or fewer
        // beams the loop draws nothing.
        float delta = 360.0F / beams;

        for (int i = 0; i < beams; i++) {
            renderBeam(builder, renderInfo, points, i * delta, x, y, z, partialTicks);
        }
    }

    private void renderBeam(VertexConsumer builder, Camera renderInfo, Vector3f[] points, float offset, float x, float y, float z, float partialTicks) {
        for (int i = 0; i < points.length; i++) {
            // Copies the template point so the rotations and translation leave the shared array
            // intact for the remaining beams.
            Vector3f point = new Vector3f(points[i]);

            // Both rotations happen before the translation, so they turn the point about the
            // particle's centre rather than about the camera.
            point.rotate(renderInfo.m_253121_());
            // The spin adds 3 per tick on top of the beam's offset; with 360 per turn, as delta
            // assumes, a full turn takes 120 ticks.
            point.rotate(QuaternionHelper.fromEuler(offset + (ticks * 3.0F), 0.0F, 1.0F, 0.0F));
            point.add(x, y, z);

            // Emits one vertex with the particle's colour, alpha and full-bright light; eight
            // vertices per beam make two quads under EVO_BEAM's QUADS mode.
            builder.m_5483_(point.x(), point.y(), point.z()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(m_6355_(partialTicks)).m_5752_();
        }
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Counter read by renderBeam for the spin; it only rises, once per tick, after the base
        // update.
        ticks++;
    }

}
