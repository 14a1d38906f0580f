/*
 * Draws a block by handing the draw call to a ValveStudioModel taken from the shared loader, and
 * poses that model's skeleton first when the block is animated.
 */
package com.pixelmonmod.pixelmon.client.models.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import net.minecraft.client.model.Model;
import net.minecraft.resources.ResourceLocation;

/**
 * A block model drawn from one Valve model; animated models play their current animation.
 */
public class GenericSmdModel extends Model {
    /**
     * The loader caches one model per location, so every block model built for the same resource
     * holds this same instance and shares its pose.
     */
    protected final ValveStudioModel theModel;
    protected final boolean animated;

    public GenericSmdModel(ResourceLocation resource, boolean animated) {
        super(PixelmonRendering::getSMDRenderType);
        this.theModel = ValveStudioModelLoader.INSTANCE.loadModel(null, resource);
        this.animated = animated;
    }

    public ValveStudioModel getTheModel() {
        return this.theModel;
    }

    @Override
    public void m_7695_(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only animated models re-pose the skeleton; static ones draw with whatever bone poses the
        // shared instance last had.
        if (this.animated) {
            this.theModel.animate();
        }
        this.theModel.m_7695_(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
