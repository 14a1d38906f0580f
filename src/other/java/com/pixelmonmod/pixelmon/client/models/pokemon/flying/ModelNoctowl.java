/*
 * Creates the NoctowlFlying model around one ValveStudioModel. The model is attached to the "body"
 * renderer and stored in theModel, and the renderer is positioned and given field_78795_f of -π/2.
 * The scale is 5, and body is the sole skeleton part. Drawing follows the superclass pass.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelNoctowl extends PixelmonModelSmd
{
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelNoctowl()
    {
        // The cast throws ClassCastException if getModel returns another model type.
        ValveStudioModel model = (ValveStudioModel)EnumCustomModel.NoctowlFlying.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));

        this.body.func_78793_a(0, 24.0F, 0);
        this.body.field_78795_f = -1.5707963267F;
        this.scale = 5;

        this.theModel = model;

        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        // At 2, this is the largest animation increment passed by any class here; the others pass
        // 1 or 1.5f.
        this.setAnimationIncrement(2);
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
