/*
 * Draws the block entity's effects each frame. While an item is present, a spinning burst of
 * fading light rays is drawn around the block. Colored particles are spawned for each plate that
 * is inserted or being added, placed on a ring at fixed angular spacing. Late in the animation the
 * ring speeds up and shrinks, and at one exact timer value a large sphere of particles appears.
 * All motion comes from the ticker counter and the entity's animationTimer, plateAdded and
 * platesIn fields.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.ArcChaliceTileEntity;
import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.particles.SmallRising;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.enums.EnumPlate;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class RenderTileEntityArcChalice extends TileEntityRenderer<ArcChaliceTileEntity> {
    /**
     * Counts render calls, not game ticks, so the ray spin speed follows how often render runs.
     */
    public int ticker = 0;

    public RenderTileEntityArcChalice(BlockEntityRendererProvider.Context dispatcher) {
        super(dispatcher);
        correctionAngles = 180;
    }

    @Override
    public void render(ArcChaliceTileEntity te, BlockState state, double x, double y, double z, float partialTicks,
                       PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        ticker++;
        if (te.itemThere) {
            VertexConsumer bufferbuilder = buffer.m_6299_(PixelmonRendering.getBellRenderType());
            // At ticker 400 with no partial tick, spin is 2.0, which adds 180 degrees to each
            // ray's last rotation.
            float spin = (ticker + partialTicks) / 200.0F;
            // A fixed seed gives the same random sequence every frame, so the rays keep their
            // directions and only the spin term moves them.
            Random random = new Random(432L);
            matrix.m_85836_();
            matrix.m_252880_(0.0F, -1.5F, 0.0F);
            float scale = 0.0005F;
            // At a scale of 0.0005, a height of about 2005 to 2025 becomes roughly one block, and
            // a spread of 401 to 403 becomes about 0.2 blocks.
            matrix.m_85841_(scale, scale, scale);

            // Rotations are not pushed and popped for each ray, so each ray's rotation builds on
            // all the earlier ones.
            for (int i = 0; i < 10; ++i) {
                matrix.m_252781_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F));
                matrix.m_252781_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F));
                matrix.m_252781_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0F, 0.0F, 0.0F, 1.0F));
                matrix.m_252781_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F));
                matrix.m_252781_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F));
                matrix.m_252781_(QuaternionHelper.fromEuler(random.nextFloat() * 360.0F + spin * 90.0F, 0.0F, 0.0F, 1.0F));
                float height = random.nextFloat() * 20.0F + 5.0F + 2000.0F;
                float spread = random.nextFloat() * 2.0F + 1.0F + 400.0F;
                Matrix4f mat = matrix.m_85850_().m_252922_();
                // Each ray is a center vertex with alpha 114 plus triangle corners at 0.866 and
                // 0.5 (cosine and sine of 30 degrees) times spread, with the first corner repeated
                // to close the shape. The corners have alpha 0, so each ray fades along its
                // length.
                bufferbuilder.m_252986_(mat, 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, 114).m_5752_();
                bufferbuilder.m_252986_(mat, -0.866F * spread, height, -0.5F * spread).m_6122_(255, 255, 0, 0).m_5752_();
                bufferbuilder.m_252986_(mat, 0.866F * spread, height, -0.5F * spread).m_6122_(255, 255, 0, 0).m_5752_();
                bufferbuilder.m_252986_(mat, 0.0F, height, spread).m_6122_(255, 255, 0, 0).m_5752_();
                bufferbuilder.m_252986_(mat, -0.866F * spread, height, -0.5F * spread).m_6122_(255, 255, 0, 0).m_5752_();
            }

            ((MultiBufferSource.BufferSource) buffer).m_109912_(PixelmonRendering.getBellRenderType());
            matrix.m_85849_();
        }
        if (te.animating) {
            // plateAdded must hold a valid ordinal whenever animating is true, or this index
            // throws.
            EnumPlate plate = EnumPlate.values()[te.plateAdded];
            // During the first 100 timer steps, four particles per frame in the added plate's
            // color rise from a half-block square centered on the block.
            if (te.animationTimer < 100) {
                for (int i = 0; i < 4; i++) {
                    Minecraft.m_91087_().f_91061_.m_107344_(
                            new ParticleArcanery(te.m_58899_().m_123341_() + .25 + RandomHelper.getRandom().nextDouble() / 2, te.m_58899_().m_123342_() + RandomHelper.getRandom().nextDouble() + .65,
                                    te.m_58899_().m_123343_() + .25 + RandomHelper.getRandom().nextDouble() / 2, 0, 0, 0,
                                    new SmallRising(plate.getRed() / 255F, plate.getGreen() / 255F, plate.getBlue() / 255F, .4f)));
                }
            } else if (te.animationTimer == 499) {//Big Boom
                // Picks 400 random points in a 6-block box and keeps those within 3 blocks of the
                // point one block above the block's center (squared distance up to 9), which gives
                // a sphere.
                for (int i = 0; i < 400; i++) {
                    double ox = te.m_58899_().m_123341_() + .5;
                    double oy = te.m_58899_().m_123342_() + 1;
                    double oz = te.m_58899_().m_123343_() + .5;
                    double dx = te.m_58899_().m_123341_() - 2.5 + RandomHelper.getRandom().nextDouble() * 6;
                    double dy = te.m_58899_().m_123342_() + RandomHelper.getRandom().nextDouble() * 6;
                    double dz = te.m_58899_().m_123343_() - 2.5 + RandomHelper.getRandom().nextDouble() * 6;
                    double dist = Math.abs(ox - dx) * Math.abs(ox - dx) + Math.abs(oy - dy) * Math.abs(oy - dy) + Math.abs(oz - dz) * Math.abs(oz - dz);
                    if (dist <= 9) {
                        Minecraft.m_91087_().f_91061_.m_107344_(
                                new ParticleArcanery(dx, dy, dz, 0, 0, 0,
                                        new SmallRising(1F, 1f, .75f, 1F)));
                    }
                }
            }
        }
        float theta = 0;
        if (te.platesIn.size() >= 17 && te.plateAdded != -1 && te.animationTimer > 150) {
            // The divisor never drops below 10. At timer 250, theta is 100/100 = 1 radian; at 345
            // it is 195/10 = 19.5, so the ring turns faster as the timer nears 350 without
            // dividing by zero.
            theta = ((te.animationTimer - 150f) / Math.max(10f, 350f - te.animationTimer));
        }
        for (EnumPlate p : EnumPlate.values()) {
            if (te.platesIn.contains(p.ordinal()) || (te.animating && te.plateAdded == p.ordinal() && te.animationTimer > 80)) {
                double radius = 2;
                if (te.animating && te.plateAdded == p.ordinal() && te.animationTimer > 80) {
                    // The added plate's orbit grows from 0 to 2 between timer 80 and 100; at 90
                    // the radius is 1.
                    if (te.animationTimer < 100)
                        radius = ((te.animationTimer - 80) / 20d) * 2;
                }
                if (te.platesIn.size() >= 16 && te.plateAdded != -1 && te.animationTimer > 150) {
                    // Shrinks the ring linearly: at timer 325 the radius is 2 - (175/350) * 2 = 1.
                    radius = 2 - ((te.animationTimer - 150f) / 350f) * 2d;
                }
                double ox = (radius * Math.cos(theta));
                double oz = (radius * Math.sin(theta));
                Minecraft.m_91087_().f_91061_.m_107344_(
                        new ParticleArcanery(te.m_58899_().m_123341_() + .5 + ox, te.m_58899_().m_123342_() + 1.2, te.m_58899_().m_123343_() + .5 + oz, 0, 0, 0,
                                new SmallRising(p.getRed() / 255F, p.getGreen() / 255F, p.getBlue() / 255F, .4f)));

            }
            // Each plate's slot is 20 degrees (pi/9 radians) past the previous one. The angle
            // advances even for plates that are not drawn, so each plate keeps a fixed position.
            theta += 0.3490658503988659;
        }
    }

    @Override
    public boolean m_5932_(ArcChaliceTileEntity arcChaliceTileEntity) {
        return true;
    }
}
