/*
 * Wraps any Model so a PixelmonModelRenderer can draw it as a custom part, either at its own size
 * or scaled about the current origin.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;

/**
 * Lets any model be drawn as part of a PixelmonModelRenderer.
 */
public class ModelCustomWrapper {
    public final Model model;

    public ModelCustomWrapper(Model model) {
        this.model = model;
    }

    public void render(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.model.m_7695_(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public void render(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float scale) {
        // Pushing and popping around the scale keeps it to this model and leaves the caller's pose
        // as it was.
        matrix.m_85836_();
        // The scale is uniform, so 0.5 draws the model at half size on all three axes.
        matrix.m_85841_(scale, scale, scale);
        this.render(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        matrix.m_85849_();
    }
}
