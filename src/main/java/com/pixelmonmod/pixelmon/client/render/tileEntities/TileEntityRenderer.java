package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Base of the mod's block entity renderers: turns the pose to the block's rotation around the
 * block centre, then hands the block's state to render.
 */
public abstract class TileEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    protected final BlockEntityRendererProvider.Context context;

    public TileEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.context = context;
    }

    @Override
    public void m_6922_(T tileEntity, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        BlockState state = tileEntity == null ? null : tileEntity.m_58900_();
        matrix.m_85836_();
        matrix.m_85837_(0.5, 0, 0.5);
        int rotation = state == null ? 0 : this.getRotation(state);
        if (rotation != 0) {
            matrix.m_252781_(QuaternionHelper.fromEuler(rotation, 0f, 1f, 0f));
        }
        this.render(tileEntity, state, 0, 0, 0, partialTicks, matrix, buffer, combinedLight, combinedOverlay);
        matrix.m_85849_();
    }

    /**
     * The rotation about the Y axis, in degrees, for the block's state.
     */
    protected int getRotation(BlockState state) {
        return 0;
    }

    public abstract void render(T tileEntity, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay);
}
