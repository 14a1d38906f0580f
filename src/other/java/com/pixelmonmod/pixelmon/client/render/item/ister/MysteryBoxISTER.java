/*
 * Draws the mystery box item by passing a placeholder tile entity to the block's tile entity
 * renderer, so the item is drawn through the same renderer as the block. Both objects are created
 * on first use and then reused for every later call on the same instance.
 */
package com.pixelmonmod.pixelmon.client.render.item.ister;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityMysteryBox;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class MysteryBoxISTER extends ItemStackTileEntityRenderer {
    private RenderTileEntityMysteryBox renderer = null;
    private MysteryBoxTileEntity box = null;

    public void func_239207_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrix, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        Item item = stack.func_77973_b();
        // Any other item draws nothing, and the paired matrix calls stay inside this check so they
        // always match.
        if (item == PixelmonBlocks.mystery_box.func_199767_j()) {
            matrix.func_227860_a_();
            if (this.box == null) {
                this.box = new MysteryBoxTileEntity();
            }

            if (this.renderer == null) {
                this.renderer = new RenderTileEntityMysteryBox();
            }

            // The client's partial tick value goes in along with the caller's light and overlay.
            this.renderer.func_225616_a_(this.box, Minecraft.func_71410_x().func_184121_ak(), matrix, buffer, combinedLight, combinedOverlay);
            matrix.func_227865_b_();
        }

    }
}
