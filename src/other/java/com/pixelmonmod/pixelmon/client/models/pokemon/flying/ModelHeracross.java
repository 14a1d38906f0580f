/*
 * Prepares the HeracrossFlying model: one ValveStudioModel is attached to the "body" renderer, and
 * the same instance is kept in theModel. Body is the only part handed to SkeletonBiped. Drawing
 * happens in the render override, after the superclass pass.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelHeracross extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelHeracross() {
        // This cast fails with ClassCastException unless getModel returns a ValveStudioModel.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.HeracrossFlying.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = -1.5707963267F;
        this.body.func_78793_a(0, 24, 0);
        this.scale = 2.5f;
        // movementThreshold is never assigned in this class, so it keeps whatever value
        // PixelmonModelSmd gives it.
        this.theModel = model;

        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor
    )
    {
        // The superclass pass runs first, and only then is body drawn with the same scaleFactor.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.body.func_78785_a(scaleFactor);
    }
}
