package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Base of the mod's block entity renderers: turns the pose to the block's rotation around the
 * block centre, then hands the block's state to render.
 */
public abstract class TileEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    protected final BlockEntityRendererProvider.Context context;
    /**
     * Degrees added to the block's rotation, for models that face another way.
     */
    protected int correctionAngles = 0;
    /**
     * Whether the block entity is drawn even when its block is out of view.
     */
    protected boolean disableCulling = false;
    /**
     * Whether the pose is moved to the block's centre and turned to its rotation before render.
     */
    protected boolean doProcessing = true;
    /**
     * Whether models are turned upright (a half turn about X) before render.
     */
    protected boolean flip = true;

    public TileEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.context = context;
    }

    @Override
    public void m_6922_(T tileEntity, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // A null tile entity gives a null state; the rotation then starts from 0, and render gets
        // both as null.
        BlockState state = tileEntity == null ? null : tileEntity.m_58900_();
        matrix.m_85836_();
        if (this.doProcessing) {
            // Only X and Z move to the centre, so turns happen about the block's vertical centre
            // line while Y stays at the block's base.
            matrix.m_85837_(0.5, 0, 0.5);
            // Example: a state rotation of 90 with correctionAngles 180 turns the pose by 270
            // degrees.
            int rotation = (state == null ? 0 : this.getRotation(state)) + this.correctionAngles;
            // Only an exact total of 0 skips the turn; 360 is still applied.
            if (rotation != 0) {
                matrix.m_252781_(QuaternionHelper.fromEuler(rotation, 0f, 1f, 0f));
            }
            // The flip comes after the Y turn, so it acts in the turned frame; swapping the two
            // changes which way the model faces.
            if (this.flip) {
                matrix.m_252781_(QuaternionHelper.fromEuler(180, 1f, 0f, 0f));
            }
        }
        // x, y and z are always 0 here: the position is carried by the pose.
        this.render(tileEntity, state, 0, 0, 0, partialTicks, matrix, buffer, combinedLight, combinedOverlay);
        matrix.m_85849_();
    }

    @Override
    public boolean m_5932_(T tileEntity) {
        return this.disableCulling;
    }

    /**
     * The rotation about the Y axis, in degrees, for the block's state.
     */
    protected int getRotation(BlockState state) {
        // Default 0: without an override only correctionAngles turns the model.
        return 0;
    }

    /**
     * Draws a model with its texture, tinted.
     */
    protected void renderSMD(PoseStack matrix, MultiBufferSource buffer, Model model, ResourceLocation texture, int light, int overlay, float red, float green, float blue, float alpha) {
        // The colour factors are passed through unchanged; 1, 1, 1, 1 draws the texture untinted.
        model.m_7695_(matrix, buffer.m_6299_(PixelmonRendering.getSMDRenderType(texture)), light, overlay, red, green, blue, alpha);
    }

    /**
     * When doProcessing is true the pose is already set up; tileEntity and state may be null.
     */
    public abstract void render(T tileEntity, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay);
}
