/*
 * Item renderer that draws mystery-box item stacks by handing them to a
 * RenderTileEntityMysteryBox, which it creates on first use and keeps, with the box field passed
 * as that renderer's block entity. Stacks of any other item produce no output.
 */
package com.pixelmonmod.pixelmon.client.render.item.bewlr;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityMysteryBox;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class MysteryBoxBEWLR extends BlockEntityWithoutLevelRenderer {
    /**
     * Starts null; created by the first matching m_108829_ call and reused by every later one.
     */
    private RenderTileEntityMysteryBox renderer = null;
    private MysteryBoxTileEntity box = null;

    public MysteryBoxBEWLR() {
        // Both constructor arguments are read from the Minecraft instance returned by m_91087_.
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack matrix, MultiBufferSource buffer, int combinedLight,
                             int combinedOverlay) {
        Item item = stack.m_41720_();
        // Reference comparison against the item of the registered mystery_box block.
        if (item == PixelmonBlocks.mystery_box.m_5456_()) {
            // Paired with m_85849_ after the delegate call, so whatever the delegate does to
            // matrix stays inside this bracket.
            matrix.m_85836_();
            if (this.renderer == null) {
                this.renderer = new RenderTileEntityMysteryBox();
            }
            this.renderer.m_6922_(box, Minecraft.m_91087_().m_91296_(), matrix, buffer, combinedLight, combinedOverlay);
            matrix.m_85849_();
        }
    }

}
