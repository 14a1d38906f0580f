/*
 * Supplies the picket fence's block entity renderer, built on the shared base class, with a draw
 * step that adds nothing.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.blocks.tileentity.PicketFenceNormalTileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Renderer of the PicketFenceNormal block entity. Its model is not drawn here: nothing is rendered.
 */
public class RenderTileEntityPicketFence extends TileEntityRenderer<PicketFenceNormalTileEntity> {
    /**
     * Passes the context to the base, which keeps it in a field.
     */
    public RenderTileEntityPicketFence(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Empty: the base has already pushed, centred and turned the pose and pops it once this
     * returns, so no vertices reach the buffer.
     */
    @Override
    public void render(PicketFenceNormalTileEntity tileEntity, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
    }
}
