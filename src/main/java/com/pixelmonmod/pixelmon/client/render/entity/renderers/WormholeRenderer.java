/*
 * Client-side renderer for WormholeEntity that draws nothing: doRender has an empty body and
 * m_5478_ returns null, so no resource location is supplied.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.pixelmonmod.pixelmon.entities.WormholeEntity;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WormholeRenderer extends EntityRenderer<WormholeEntity> {

    public WormholeRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn);
    }

    public void doRender(WormholeEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
    }

    @Nullable
    @Override
    public ResourceLocation m_5478_(WormholeEntity entity) {
        return null;
    }
}
