/*
 * Draws a full-bright, spinning fan of tapered beams at the particle's position. Each frame
 * m_5744_ calls drawBeam, which builds a template of two crossed quads, and renderBeam copies,
 * rotates and emits it once per beam at evenly spaced angles. The ticks counter, advanced in
 * m_5989_, adds a growing spin. EVO_BEAM brackets each batch with the render state it needs.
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

public class EvolutionBeamParticle extends RisingParticle {

    public static final ParticleRenderType EVO_BEAM = new ParticleRenderType() {
        private final ResourceLocation EMPTY_TEX = ResourceLocationHelper.of("pixelmon:textures/entity/pixel.png");

        // Starts a quad batch in the f_85816_ vertex format, switches the game renderer's light
        // texture layer and binds the pixel texture with both texture flags false; culling is off
        // so each quad shows from both sides.
        public void m_6505_(BufferBuilder buffer, TextureManager manager) {
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85816_);
            Minecraft.m_91087_().f_91063_.m_109155_().m_118087_();
            RenderSystem.disableCull();
            RenderSystem.disableBlend();
            TextureManager textureManager = Minecraft.m_91087_().m_91097_();
            textureManager.m_174784_(EMPTY_TEX);
            textureManager.m_118506_(EMPTY_TEX).m_117960_(false, false);
        }

        public void m_6294_(Tesselator tesselator) {
            // Draws the batch first, then undoes the light layer switch and the culling change
            // made in m_6505_.
            tesselator.m_85914_();
            Minecraft.m_91087_().f_91063_.m_109155_().m_118098_();
            RenderSystem.enableCull();
        }

        public String toString() {
            return "EVO_BEAM";
        }
    };

    private static final int BLOCK_LIGHT = 15;
    private static final int SKY_LIGHT = 15;
    private static final int FULL_BRIGHTNESS_VALUE = LightTexture.m_109885_(BLOCK_LIGHT, SKY_LIGHT);
    private int ticks = 0;
    private int beams;

    public EvolutionBeamParticle(
        ClientLevel world,
        double x,
        double y,
        double z,
        int beams,
        int lifetime,
        double velocityX,
        double velocityY,
        double velocityZ,
        Color tint,
        double diameter,
        SpriteSet sprites
    ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        // The RGB components are floats in 0..1, so a tint of (255,128,0) gives 1.0, about 0.502
        // and 0.0; the alpha component is stored separately in f_107230_ below.
        this.m_107253_(tint.getRGBComponents(null)[0], tint.getRGBComponents(null)[1], tint.getRGBComponents(null)[2]);
        this.m_107250_((float) diameter, (float) diameter);
        this.f_107225_ = lifetime;
        this.beams = beams;
        f_107230_ = tint.getRGBComponents(null)[3];
        this.f_107219_ = false;
    }

    public boolean shouldCull() {
        return false;
    }

    @Override
    public int m_6355_(float partialTick) {
        int BLOCK_LIGHT = 15;
        int SKY_LIGHT = 15;
        int FULL_BRIGHTNESS_VALUE = LightTexture.m_109885_(BLOCK_LIGHT, SKY_LIGHT);
        return FULL_BRIGHTNESS_VALUE;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return EVO_BEAM;
    }

    @Override
    public void m_5744_(VertexConsumer builder, Camera renderInfo, float partialTicks) {
        // The beam half-width is fixed at 0.1, and the half-length comes from f_107221_.
        drawBeam(0.1f, this.f_107221_, builder, renderInfo, partialTicks);
    }

    private void drawBeam(float width, float length, VertexConsumer builder, Camera renderInfo, float partialTicks) {
        Vec3 cameraPos = renderInfo.m_90583_();
        // The position is interpolated between the previous and current tick by partialTicks and
        // then made relative to the camera, because vertices are emitted in camera-relative space.
        float x = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cameraPos.m_7096_());
        float y = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cameraPos.m_7098_());
        float z = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cameraPos.m_7094_());

        // The first four points form a quad in the XY plane and the last four a quad in the ZY
        // plane. Each quad is 2*width wide at +length and 6*width wide at -length: 0.2 and 0.6
        // with width 0.1.
        Vector3f[] points = new Vector3f[]{new Vector3f(-width, length, 0), new Vector3f(width, length, 0), new Vector3f(width * 3.0f, -length, 0), new Vector3f(-width * 3.0f, -length, 0), new Vector3f(0, length, -width), new Vector3f(0, length, width), new Vector3f(0, -length, width * 3.0f), new Vector3f(0, -length, -width * 3.f)};

        // Beams are spaced evenly over 360; 4 beams sit at 0, 90, 180 and 270. With zero or
        // negative beams the loop draws nothing.
        float delta = 360 / (float) beams;
        for (int i = 0; i < beams; i++) {
            renderBeam(builder, renderInfo, points, i * delta, x, y, z, partialTicks);
        }
    }

    private void renderBeam(VertexConsumer builder, Camera renderInfo, Vector3f[] points, float offset, float x, float y, float z, float partialTicks) {
        for (int i = 0; i < points.length; i++) {
            // Each point is copied so the shared template stays unrotated for the next beam.
            Vector3f point = new Vector3f(points[i]);
            // The camera rotation is applied before the beam's spin; rotations do not commute, so
            // swapping the order changes where the vertices land.
            point.rotate(renderInfo.m_253121_());
            // The angle grows by 3 each tick on top of the beam's offset, which turns the whole
            // fan over time.
            point.rotate(QuaternionHelper.fromEuler(offset + (float) ticks * 3, 0.0f, 1.0f, 0.0f));
            point.add(x, y, z);

            // Each vertex gets position, colour with alpha, and full-bright light. In QUADS mode
            // every four consecutive vertices make one quad, so each beam emits two quads.
            builder.m_5483_(point.x(), point.y(), point.z()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(this.m_6355_(partialTicks)).m_5752_();
        }
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // ticks counts only the calls to this method and is incremented after the parent tick has
        // run.
        this.ticks++;
    }

}
