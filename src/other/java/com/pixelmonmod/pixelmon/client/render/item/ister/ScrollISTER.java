/*
 * Draws the two scroll items with the scroll block model. Each renderer instance reuses one tile
 * entity and one model, and it loads the current stack's values into that tile entity before every
 * draw. The matrix is set up per view type and then scaled by 8. The model is drawn twice: first
 * its body with the scroll's own texture, then its base with the fixed base texture.
 */
package com.pixelmonmod.pixelmon.client.render.item.ister;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.ScrollTileEntity;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelScroll;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3f;

public class ScrollISTER extends ItemStackTileEntityRenderer {
    private ModelScroll model = null;
    private ScrollTileEntity scroll = null;

    public void func_239207_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrix, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        Item item = stack.func_77973_b();
        // Any other item draws nothing.
        if (item == PixelmonItems.scroll_of_waters.getItem() || item == PixelmonItems.scroll_of_darkness.getItem()) {
            matrix.func_227860_a_();
            if (this.scroll == null) {
                // WATERS only seeds the shared instance. Because one tile entity serves every
                // scroll stack drawn, setItemValues is called with the current stack on each draw.
                this.scroll = new ScrollTileEntity(ScrollBlock.Type.WATERS);
            }

            if (this.model == null) {
                this.model = new ModelScroll();
            }

            this.scroll.setItemValues(stack);
            matrix.func_227861_a_(0.5D, 0.5D, 0.5D);
            // The GUI view lowers the model by 0.2 and scales it down, so 0.9 followed by the
            // shared 8 gives 7.2 overall.
            if (transformType == ItemCameraTransforms.TransformType.GUI) {
                matrix.func_227861_a_(0.0D, -0.20000000298023224D, 0.0D);
                matrix.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(180.0F));
                matrix.func_227862_a_(0.9F, 0.9F, 0.9F);
            } else {
                matrix.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90.0F));
                matrix.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(180.0F));
                // FIXED adds another turn about the same axis used first, plus a 0.65 lift, on top
                // of the other non-GUI turns.
                if (transformType == ItemCameraTransforms.TransformType.FIXED) {
                    matrix.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90.0F));
                    matrix.func_227861_a_(0.0D, 0.6499999761581421D, 0.0D);
                }
            }

            // Every view gets this scale after its own transforms.
            matrix.func_227862_a_(8.0F, 8.0F, 8.0F);
            this.model.func_225598_a_(matrix, buffer.getBuffer(this.model.func_228282_a_(this.scroll.getResourceLocation())), combinedLight, combinedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
            this.model.renderBase(matrix, buffer.getBuffer(this.model.func_228282_a_(ModelScroll.base)), combinedLight, combinedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
            matrix.func_227865_b_();
        }
    }
}
