/*
 * Base for block entity models: subclasses draw through renderTileEntity, which receives the block
 * entity.
 */
package com.pixelmonmod.pixelmon.client.models.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Function;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class ModelEntityBlock<T extends BlockEntity> extends Model {

    public ModelEntityBlock(Function<ResourceLocation, RenderType> renderTypeIn) {
        super(renderTypeIn);
    }

    public abstract void renderTileEntity(T tileEntity, PoseStack matrix, VertexConsumer buffer, int packedLight,
                                          int packedOverlay, float red, float green, float blue, float alpha);

    /**
     * Empty body, so drawing through this inherited method produces nothing; block entity drawing
     * has to go through renderTileEntity.
     */
    @Override
    public void m_7695_(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
                        float green, float blue, float alpha) {
    }
}
