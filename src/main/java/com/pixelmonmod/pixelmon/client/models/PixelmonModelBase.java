/*
 * Base for the mod's entity models. It adds a partialTick field and a render entry point that also
 * takes the entity.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

/**
 * Base of the mod's entity models.
 */
public abstract class PixelmonModelBase<T extends Entity> extends EntityModel<T> {
    public float partialTick;

    /**
     * By default the entity is ignored and drawing goes through the model's own render with the
     * same buffer, light and colour.
     */
    public void render(Entity entity, PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.m_7695_(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
