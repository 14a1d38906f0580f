/*
 * Renders the scroll of waters and scroll of darkness items as small 3D scroll models rather than
 * flat sprites. Each call fills one reused ScrollTileEntity from the stack, applies placement
 * steps that depend on the display context, then draws the scroll body with a waters or darkness
 * texture and the base with a shared texture. Any other item passed in draws nothing.
 */
package com.pixelmonmod.pixelmon.client.render.item.bewlr;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.ScrollTileEntity;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelScroll;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ScrollBEWLR extends BlockEntityWithoutLevelRenderer {
    /**
     * Created on the first scroll render and reused for every later call.
     */
    private ModelScroll model = null;
    /**
     * One placeholder entity serves every scroll item; setItemValues refreshes it from the current
     * stack before each draw.
     */
    private ScrollTileEntity scroll = null;

    public ScrollBEWLR() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack itemStackIn, ItemDisplayContext transformTypeIn, PoseStack matrixStackIn, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn) {
        Item item = itemStackIn.m_41720_();
        if (item == PixelmonItems.scroll_of_waters.m_5456_() || item == PixelmonItems.scroll_of_darkness.m_5456_()) {
            matrixStackIn.m_85836_();
            if (this.scroll == null) {
                // Built at the origin with no state and the WATERS type; this type does not choose
                // the body texture, which is picked from the item further down.
                this.scroll = new ScrollTileEntity(BlockPos.f_121853_, null, ScrollBlock.Type.WATERS);
            }

            if (this.model == null) {
                this.model = new ModelScroll();
            }

            this.scroll.setItemValues(itemStackIn);
            matrixStackIn.m_252880_(0.5F, 0.5F, 0.5F);
            // GUI icons get a small downward shift, a 180 degree flip and a 0.9 shrink, while
            // every other context gets a -90 degree turn and the same 180 degree flip.
            if (transformTypeIn == ItemDisplayContext.GUI) {
                matrixStackIn.m_252880_(0.0F, -0.2F, 0.0F);
                matrixStackIn.m_252781_(Axis.f_252529_.m_252977_(180.0F));
                matrixStackIn.m_85841_(0.9F, 0.9F, 0.9F);
            } else {
                matrixStackIn.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
                matrixStackIn.m_252781_(Axis.f_252529_.m_252977_(180.0F));

                // Item frames turn a further -90 degrees on the same axis, -180 in total, then
                // lift by 0.65.
                if(transformTypeIn == ItemDisplayContext.FIXED){
                    matrixStackIn.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
                    matrixStackIn.m_252880_(0.0F, 0.65F, 0.0F);
                }
            }

            // The uniform factor of 8 comes after the context steps, so it scales the model
            // geometry but not the offsets already applied.
            matrixStackIn.m_85841_(8.0F, 8.0F, 8.0F);
            // Body texture follows the item: scroll_of_waters gets the WATERS default resource,
            // and any other accepted item, which can only be scroll_of_darkness, gets DARKNESS.
            this.model.m_7695_(matrixStackIn, bufferIn.m_6299_(this.model.m_103119_(itemStackIn.m_150930_(PixelmonItems.scroll_of_waters) ? ScrollBlock.Type.WATERS.getDefaultResource() : ScrollBlock.Type.DARKNESS.getDefaultResource())), combinedLightIn, combinedOverlayIn, 1.0F, 1.0F, 1.0F, 1.0F);
            this.model.renderBase(matrixStackIn, bufferIn.m_6299_(this.model.m_103119_(ModelScroll.base)), combinedLightIn, combinedOverlayIn, 1.0F, 1.0F, 1.0F, 1.0F);
            // Closes the pose entry opened at the start, so the caller's transforms are left
            // unchanged.
            matrixStackIn.m_85849_();
        }

    }
}
