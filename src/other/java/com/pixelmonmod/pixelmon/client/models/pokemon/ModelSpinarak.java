/*
 * Builds the Spinarak display model: the ValveStudioModel from EnumCustomModel.Spinarak is wrapped
 * onto one body part, which func_78088_a draws after the superclass call. The constructor also
 * sets a movementThreshold of 0.02 and an animation increment of 2.0. The render override rewrites
 * the scale field on every call.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSpinarak extends PixelmonModelSmd
{

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSpinarak()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Spinarak.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.body.field_78795_f = (float) -Math.PI / 2F;

        this.scale = 2.5F;
        this.theModel = model;
        this.movementThreshold = 0.02f;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(2.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        this.body.func_78785_a(scale);
        // Before any render the field is 2.5 from the constructor, and each render ends by setting
        // it to 3.0.
        this.scale = 3.0F;
    }
}
