/*
 * Draws one model with one texture for any block entity, at a rotation fixed when the renderer is
 * built, not read from the block state. The base class calls getRotation, adds correctionAngles,
 * turns the pose, then calls render. render picks the SMD render type for the texture and has the
 * model holder draw into that buffer. A null texture makes render draw nothing until setTexture
 * gives one.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.GenericModelHolder;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import javax.annotation.Nullable;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws one SMD model with one texture, turned by a fixed rotation. R is the renderer's own type,
 * so the chained setters return it.
 */
public class RenderTileEntityGeneric<R extends RenderTileEntityGeneric<R, T>, T extends BlockEntity> extends TileEntityRenderer<T> {
    protected GenericModelHolder<Model> model;
    @Nullable
    protected ResourceLocation texture;
    protected int rotation;

    /**
     * modelPath goes to the model holder; rotation is in degrees about Y.
     */
    public RenderTileEntityGeneric(BlockEntityRendererProvider.Context context, String modelPath, @Nullable String texture, int rotation) {
        super(context);
        this.model = new GenericModelHolder<>(modelPath);
        // A name becomes a pixelmon location under textures/blocks/, e.g. "pc.png" gives
        // pixelmon:textures/blocks/pc.png; a null name stays null.
        this.texture = texture == null ? null : ResourceLocationHelper.of("pixelmon", "textures/blocks/" + texture);
        this.rotation = rotation;
    }

    /**
     * The cast to R holds only while each subclass passes itself as R, as
     * RenderTileEntityGenericSMD does.
     */
    @SuppressWarnings("unchecked")
    public R setTexture(ResourceLocation texture) {
        this.texture = texture;
        return (R) this;
    }

    /**
     * Ignores the state, so every block drawn by one renderer faces the same way.
     */
    @Override
    protected int getRotation(BlockState state) {
        return this.rotation;
    }

    @Override
    public void render(T tileEntity, BlockState state, double x, double y, double z, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // With no texture there is no render type to ask for, so the model is skipped.
        if (this.texture == null) {
            return;
        }

        this.model.render(matrix, buffer.m_6299_(PixelmonRendering.getSMDRenderType(this.texture)), combinedLight, combinedOverlay);
    }
}
