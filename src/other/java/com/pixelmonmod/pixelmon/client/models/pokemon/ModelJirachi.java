/*
 * Jirachi model built the same way as Ivysaur from EnumCustomModel.Jirachi: one body part holding
 * the ValveStudioModel, a SkeletonBiped with only that part, and body.func_78785_a called after
 * the base class on each frame.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelJirachi extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelJirachi() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Jirachi.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // Only the values differ from Ivysaur: the second func_78793_a value is 25 instead of 24,
        // and scale is 1.6 instead of 5.
        body.field_78795_f = -1.5707964F;
        body.func_78793_a(0.0F, 25.0F, 0.0F);
        scale = 1.6F;
        theModel = model;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
        float headPitch, float scaleFactor) {
        // The base class runs first, then body.func_78785_a with the same scaleFactor.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

        body.func_78785_a(scaleFactor);
    }
}
