/*
 * Builds the drawable model for one creature from a loaded studio model. The constructor wraps
 * that model in a single "body" renderer, positions and turns it, and gives it to a skeleton. The
 * per-frame draw call runs the parent's drawing first and then draws the body at the given scale
 * factor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCorsola extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelCorsola() {
        // The cast requires the enum entry to return a ValveStudioModel; any other type throws
        // ClassCastException here.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Corsola.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));

        this.body.field_78795_f = (float) -Math.PI / 2F;
        this.body.field_78796_g = (float) -Math.PI;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 0.9F;
        this.theModel = model;
        // Only the body is passed; the six null slots leave the skeleton with no separate parts.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }


    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.body.func_78785_a(scaleFactor);
    }
}
