/*
 * Builds the PidgeottoFlying model: one ValveStudioModel is wrapped in the "body" renderer and
 * stored as theModel. The renderer gets field_78795_f of -π/2 and a position of (0, 24, 0). The
 * class then sets a scale of 2.3F, a 0.02f movementThreshold and a 1.5f increment, and draws body
 * after the superclass pass.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelPidgeotto extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelPidgeotto() {
        // This cast throws ClassCastException unless getModel returns a ValveStudioModel.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.PidgeottoFlying.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));

        this.body.field_78795_f = -1.5707963267F;

        this.scale = 2.3F;
        this.body.func_78793_a(0, 24, 0);

        this.theModel = model;
        this.movementThreshold = 0.02f;

        // SkeletonBiped receives body and six null arguments.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.5f);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor
    )
    {
        // The superclass runs first, and body is drawn afterwards with the same scaleFactor.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.body.func_78785_a(scaleFactor);
    }
}
