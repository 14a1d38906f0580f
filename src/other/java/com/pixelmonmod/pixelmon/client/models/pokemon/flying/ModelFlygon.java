/*
 * Wraps the FlygonFlying ValveStudioModel in a "body" renderer and stores it as theModel. The
 * render override calls the superclass pass and then draws body. Together with Metagross, this is
 * one of only two classes here that never assign field_78795_f.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelFlygon extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelFlygon() {
        // The cast throws ClassCastException if getModel returns a model of another type.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.FlygonFlying.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));

        // This is the only position here with a non-zero third argument (-8F), and its second
        // argument, 27F, is above the usual 24.
        this.body.func_78793_a(0, 27F, -8F);
        this.scale = 2;
        this.theModel = model;

        // This class and Metagross use 0.03f; the others that set movementThreshold use 0.02f.
        this.movementThreshold = 0.03f;

        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor
    )
    {
        // The superclass pass runs first, then body is drawn with the same scaleFactor.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.body.func_78785_a(scaleFactor);
    }
}
