/*
 * Ivysaur model: a single body part wraps the ValveStudioModel from EnumCustomModel.Ivysaur, a
 * SkeletonBiped holds only that part, and on each frame the base class runs before
 * body.func_78785_a with the given scaleFactor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelIvysaur extends PixelmonModelSmd {

    /**
     * The field initializer runs before the constructor body, so body already exists when the
     * model is attached to it.
     */
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelIvysaur() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Ivysaur.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        body.func_78793_a(0.0F, 24.0F, 0.0F);
        // Sets body's x angle, the field that ModelInfernape.setRotation writes as x, to
        // -1.5707964.
        body.field_78795_f = -1.5707964F;
        scale = 5.0F;

        theModel = model;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
        float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

        body.func_78785_a(scaleFactor);
    }
}
