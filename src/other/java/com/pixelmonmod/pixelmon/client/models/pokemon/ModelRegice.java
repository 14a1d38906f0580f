/*
 * Builds a one-part model from the ValveStudioModel held by EnumCustomModel.Regice. The
 * constructor places body at height 24, sets scale 4.0, a movementThreshold of 0.03, a body-only
 * skeleton and an animation increment of 1.5. func_78088_a calls the superclass version, then
 * passes body to func_78785_a.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRegice extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelRegice() {
        // The cast throws ClassCastException unless getModel() returns a ValveStudioModel.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Regice.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // Unlike the other single-mesh models here, nothing is written to field_78795_f, so body
        // keeps its starting value there.
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 4.0F;
        this.theModel = model;
        this.movementThreshold = 0.03F;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        // Uses 1.5, where the other single-mesh models here pass 1.0.
        this.setAnimationIncrement(1.5F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float renderScale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale);
        this.body.func_78785_a(renderScale);
    }
}
