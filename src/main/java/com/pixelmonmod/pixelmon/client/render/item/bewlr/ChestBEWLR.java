/*
 * Draws the chest block items as a ball model rather than as a block. The stack's item is compared
 * with each chest block's item to choose a ball from the registry, and the GS ball covers every
 * other item. A transform for the GUI, ground or any other context is applied to the pose stack,
 * then a shared 0.006 scale. The chosen ball's OBJ model is then drawn with its texture's render
 * type. The stack call before the transforms is paired with the call after drawing.
 */
package com.pixelmonmod.pixelmon.client.render.item.bewlr;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Renders chest items as the matching ball model; any item not listed falls back to the GS ball.
 */
public class ChestBEWLR extends BlockEntityWithoutLevelRenderer {

    public ChestBEWLR() {
        // Both arguments are read from the running client instance when the renderer is
        // constructed.
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        Level world = Minecraft.m_91087_().f_91073_;
        // Nothing is drawn while no client level is loaded.
        if (world != null) {
            // Items are compared by identity with each chest block's item, so an item that matches
            // none of the four gets the GS ball.
            PokeBall pokeball;
            Item item = stack.m_41720_();
            if (item == PixelmonBlocks.poke_chest.m_5456_()) {
                pokeball = PokeBallRegistry.POKE_BALL.getValueUnsafe();
            } else if (item == PixelmonBlocks.ultra_chest.m_5456_()) {
                pokeball = PokeBallRegistry.ULTRA_BALL.getValueUnsafe();
            } else if (item == PixelmonBlocks.master_chest.m_5456_()) {
                pokeball = PokeBallRegistry.MASTER_BALL.getValueUnsafe();
            } else if (item == PixelmonBlocks.beast_chest.m_5456_()) {
                pokeball = PokeBallRegistry.BEAST_BALL.getValueUnsafe();
            } else {
                pokeball = PokeBallRegistry.GS_BALL.getValueUnsafe();
            }
            matrix.m_85836_();
            RenderSystem.enableBlend();
            // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
            RenderSystem.blendFunc(770, 771);
            // GUI icons are enlarged, tilted and given the plain overlay.
            if (transformType == ItemDisplayContext.GUI) {
                // In the GUI the scale of 2 comes first, so the later translation (0.25, 0.135, 0)
                // is applied in the doubled space before the 27.5 degree rotation; the caller's
                // overlay value is replaced.
                matrix.m_85841_(2f, 2f, 2f);
                matrix.m_252880_(0.25f, 0.135f, 0.0f);
                matrix.m_252781_(QuaternionHelper.fromEuler(27.5f, 1.0f, -1.0f, 0.0f));
                combinedOverlay = OverlayTexture.f_118083_;
            } else if (transformType == ItemDisplayContext.GROUND) {
                // The scale of 1 leaves the size unchanged, so only the offset (0.5, 0.435, 0.5)
                // has an effect on the ground.
                matrix.m_252880_(0.5f, 0.435f, 0.5f);
                matrix.m_85841_(1f, 1f, 1f);
            } else {
                // Every context other than GUI and ground shares this half-size transform.
                matrix.m_252880_(0.5f, 0.5f, 0.55f);
                matrix.m_85841_(0.5f, 0.5f, 0.5f);
            }

            // The model's units are scaled to block size and applied after the context-specific
            // transform.
            matrix.m_85841_(0.006f, 0.006f, 0.006f);
            // The render type comes from the chosen ball's texture, and the model is drawn with
            // colour and alpha all set to 1.
            VertexConsumer verts = buffer.m_6299_(PixelmonRendering.getOBJRenderType(pokeball.getModelTexture()));
            //noinspection unchecked
            pokeball.getModelHolder().getModel().m_7695_(matrix, verts, combinedLight, combinedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
            // This closes the stack entry opened before the transforms, so later drawing does not
            // inherit them.
            matrix.m_85849_();
        }
    }

}
