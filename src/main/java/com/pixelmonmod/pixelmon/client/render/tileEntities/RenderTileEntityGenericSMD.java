/*
 * Adds an optional extra rotation and a uniform scale to the generic model renderer, both set by
 * chained calls after construction. render pushes the pose, applies the rotation and then the
 * scale on top of the base class's centring and turning, lets the generic renderer draw, and pops
 * the pose.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A generic SMD renderer with an extra rotation and scale applied before the model is drawn.
 */
public class RenderTileEntityGenericSMD<T extends BlockEntity> extends RenderTileEntityGeneric<RenderTileEntityGenericSMD<T>, T> {
    /**
     * An angle of zero means no extra rotation; the axis values are then ignored.
     */
    private float rotateAngle = 0;
    private float rotateX = 0;
    private float rotateY = 0;
    private float rotateZ = 0;
    private float scale = 1.0F;

    public RenderTileEntityGenericSMD(BlockEntityRendererProvider.Context context, String modelPath, @Nullable String texture) {
        // Fixed rotation zero, so only the base's correctionAngles turn the model about Y.
        super(context, modelPath, texture, 0);
    }

    public RenderTileEntityGenericSMD<T> rotate(float angle, float x, float y, float z) {
        this.rotateAngle = angle;
        this.rotateX = x;
        this.rotateY = y;
        this.rotateZ = z;
        return this;
    }

    public RenderTileEntityGenericSMD<T> scale(float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public void render(T tileEntity, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // Pushed here and popped below so this rotation and scale do not leak into the caller's
        // pose.
        matrix.m_85836_();
        if (this.rotateAngle != 0) {
            matrix.m_252781_(QuaternionHelper.fromEuler(this.rotateAngle, this.rotateX, this.rotateY, this.rotateZ));
        }
        // Scaling comes after the rotation, so it acts in the turned frame; 1 leaves the model as
        // is, 0.5 halves every side.
        matrix.m_85841_(this.scale, this.scale, this.scale);
        super.render(tileEntity, state, x, y, z, partialTicks, matrix, buffer, combinedLight, combinedOverlay);
        matrix.m_85849_();
    }
}
