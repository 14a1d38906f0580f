/*
 * Draws Poké Ball lid item stacks with their baked item model and alpha blending enabled. Nothing
 * is drawn without a loaded level, while PokeBallRegistry is empty, or when
 * PokeBallPart.getPokeBall finds no ball for the stack. Unlike PokeBallBEWLR it has a single path,
 * with no display-context branches and no 3D model.
 */
package com.pixelmonmod.pixelmon.client.render.item.bewlr;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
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

public class PokeBallLidBEWLR extends BlockEntityWithoutLevelRenderer {

    public PokeBallLidBEWLR() { super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_()); }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        Level world = Minecraft.m_91087_().f_91073_;
        if (world != null) {
            // Early return keeps getPokeBall from running against an empty registry.
            if (PokeBallRegistry.getAll().isEmpty()) return;
            // The ball itself is not used in the lambda; its presence only decides whether the
            // stack is drawn.
            PokeBallPart.getPokeBall(stack).ifPresent(pokeball -> {
                // Matched by the m_85849_ at the end of the lambda, and the lambda has no early
                // exit.
                matrix.m_85836_();
                RenderSystem.enableBlend();
                // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
                RenderSystem.blendFunc(770, 771);

                Minecraft mc = Minecraft.m_91087_();
                ItemRenderer ir = mc.m_91291_();
                // The baked model is looked up from the stack, with the current level and
                // mc.f_91074_ passed as context.
                BakedModel model = ir.m_174264_(stack, mc.f_91073_, mc.f_91074_, 0);

                RenderType renderType = ItemBlockRenderTypes.m_109279_(stack, true);
                // The consumer is taken from buffer for the stack's render type, with
                // stack.m_41790_() passed as the last argument.
                VertexConsumer vertexConsumer = ItemRenderer.m_115222_(buffer, renderType, true, stack.m_41790_());

                ir.m_115189_(model, stack, combinedLight, combinedOverlay, matrix, vertexConsumer);
                matrix.m_85849_();
            });
        }
    }

}
