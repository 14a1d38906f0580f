/*
 * Sets up the Staraptor display model: the ValveStudioModel from EnumCustomModel.Staraptor is
 * wrapped and attached to a single body part. func_78088_a draws that part after the superclass
 * call, using the caller's scale. All configuration, including a movementThreshold of 0.02, is
 * done once in the constructor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelStaraptor extends PixelmonModelSmd
{

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelStaraptor()
    {
        // Throws ClassCastException if the enum's getModel result is not a ValveStudioModel.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Staraptor.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = (float) -Math.PI / 2F;
        this.scale = 1.5F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.theModel = model;
        this.movementThreshold = 0.02f;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        // The scale parameter shadows the field, so the constructor's 1.5 does not reach this
        // call.
        this.body.func_78785_a(scale);
    }
}
