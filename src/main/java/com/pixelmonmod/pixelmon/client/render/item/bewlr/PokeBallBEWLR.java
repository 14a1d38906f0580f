/*
 * Renders Poké Ball item stacks in one of two ways, chosen by display context and the graphics
 * config. GUI and FIXED views, and all views when 3D balls in hand are off, use the stack's baked
 * flat item model. Other views apply context-specific offsets, rotations and scales to matrix and
 * then draw the ball type's animated SMD model at 0.006 scale. Nothing is drawn before a level is
 * loaded, while PokeBallRegistry is empty, or when the stack yields no ball.
 */
package com.pixelmonmod.pixelmon.client.render.item.bewlr;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PokeBallBEWLR extends BlockEntityWithoutLevelRenderer {

    public PokeBallBEWLR() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        Level world = Minecraft.m_91087_().f_91073_;
        // Both conditions must hold before getPokeBall is reached, so an empty registry never gets
        // a lookup.
        if (world != null && !PokeBallRegistry.getAll().isEmpty()) {
            // Stacks that resolve to no ball skip the lambda and draw nothing.
            PokeBallPart.getPokeBall(stack).ifPresent(pokeball -> {
                matrix.m_85836_();
                RenderSystem.enableBlend();
                // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
                RenderSystem.blendFunc(770, 771);

                // Flat path: taken whenever the config disables 3D balls in hand, and for GUI and
                // FIXED views even when it is enabled.
                if (!PixelmonConfigProxy.getGraphics().isPokeBalls3DInHand() || transformType == ItemDisplayContext.GUI ||
                        transformType == ItemDisplayContext.FIXED) {
                    Minecraft mc = Minecraft.m_91087_();
                    ItemRenderer ir = mc.m_91291_();
                    BakedModel model = ir.m_174264_(stack, mc.f_91073_, mc.f_91074_, 0);

                    RenderType renderType = ItemBlockRenderTypes.m_109279_(stack, true);
                    VertexConsumer vertexConsumer = ItemRenderer.m_115222_(buffer, renderType, true, stack.m_41790_());

                    ir.m_115189_(model, stack, combinedLight, combinedOverlay, matrix, vertexConsumer);
                    // Matching m_85849_ must come before the return, since the one at the end of
                    // the lambda is never reached on this path.
                    matrix.m_85849_();
                    return;
                } else if (transformType == ItemDisplayContext.GROUND) {
                    // GROUND: shift by (0.5, 0.375, 0.5) and shrink to 60%.
                    matrix.m_252880_(0.5f, 0.375f, 0.5f);
                    matrix.m_85841_(0.6f, 0.6f, 0.6f);
                } else if (transformType == ItemDisplayContext.HEAD) {
                    // HEAD: rotation built from 180 and (0, 1, 0), then a shift of -0.5 on x and
                    // z, then a 3.5-times enlargement.
                    matrix.m_252781_(QuaternionHelper.fromEuler(180.0f, 0.0f, 1.0f, 0.0f));
                    matrix.m_252880_(-0.5f, 0.0f, -0.5f);
                    matrix.m_85841_(3.5f, 3.5f, 3.5f);
                } else {
                    // Every remaining context gets this common offset; m_269069_ on the context
                    // then picks one of the two branches below.
                    matrix.m_252880_(0.5f, 0.2f, 0.55f);
                    if (transformType.m_269069_()) {
                        // left mirrors the x offset and the sign of the last two rotation values:
                        // the left hand gets -0.15 and (-20, 60, 5), any other view passing
                        // m_269069_ gets 0.15 and (-20, -60, -5).
                        boolean left = transformType == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
                        matrix.m_252880_(left ? -0.15f : 0.15f, 0.325f, 0.0f);
                        matrix.m_252781_(QuaternionHelper.fromOld(-20.0f, left ? 60.0f : -60.0f, left ? 5.0f : -5.0f, true));
                    } else {
                        // Views failing m_269069_ get a small forward offset and a scale of 70%.
                        matrix.m_252880_(0.0f, 0.325f, 0.05f);
                        matrix.m_85841_(0.7f, 0.7f, 0.7f);
                    }
                }

                // Applied on top of every context scale, so the totals multiply: GROUND gives 0.6
                // × 0.006 = 0.0036 and HEAD gives 3.5 × 0.006 = 0.021.
                matrix.m_85841_(0.006f, 0.006f, 0.006f);
                VertexConsumer verts = buffer.m_6299_(PixelmonRendering.getSMDRenderType(pokeball.getModelTexture()));
                // animate is called on the ball's model on every render, just before the m_7695_
                // draw call.
                pokeball.getModelHolder().getModel().getTheModel().animate();
                //noinspection unchecked
                pokeball.getModelHolder().getModel().m_7695_(matrix, verts, combinedLight, combinedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
                matrix.m_85849_();
            });
        }
    }
}
