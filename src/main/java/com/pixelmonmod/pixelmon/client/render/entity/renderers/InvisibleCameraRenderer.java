/*
 * Renders CameraEntity as nothing: the render body is empty and no texture is returned, so the
 * entity exists without drawing anything.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class InvisibleCameraRenderer extends EntityRenderer<CameraEntity> {
    public InvisibleCameraRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }

    @Override
    public void m_7392_(CameraEntity p_225623_1_, float p_225623_2_, float p_225623_3_, PoseStack p_225623_4_, MultiBufferSource p_225623_5_, int p_225623_6_) {
    }

    @Override
    public ResourceLocation m_5478_(CameraEntity entity) {
        // Returns null; no texture is needed because the render method never draws.
        return null;
    }
}
