// Stand-in for Minecraft's client LivingEntityRenderer: plain (a model, its layers and overlay packing; renders nothing).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    @Override
    public M m_7200_() {
        return this.f_115290_;
    }

    public static int m_115338_(LivingEntity entity, float u) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(u), OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }

    public static boolean m_194453_(LivingEntity entity) {
        // Compares the raw name only; Minecraft strips formatting, needs a player or custom name,
        // and for players also checks the cape is shown.
        String name = entity.m_7755_().getString();
        return "Dinnerbone".equals(name) || "Grumm".equals(name);
    }
}
