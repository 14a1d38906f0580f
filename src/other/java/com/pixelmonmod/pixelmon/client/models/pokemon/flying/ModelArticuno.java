/*
 * Builds the ArticunoFlying model: the constructor attaches one ValveStudioModel to the single
 * "body" renderer, sets that renderer and the inherited fields, and stores the same model in
 * theModel. The render override then runs the superclass pass first and draws body after it.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelArticuno extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelArticuno() {
        // This cast throws ClassCastException if getModel returns anything other than a
        // ValveStudioModel, so construction fails at once.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.ArticunoFlying.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));

        this.body.func_78793_a(0, 23.14F, 0);
        this.scale = 6;
        // The value -1.5707963267F equals -π/2 to ten digits. Moltres uses this value, the same
        // 23.14F position and the same scale of 6.
        this.body.field_78795_f = -1.5707963267F;

        this.theModel = model;
        this.movementThreshold = 0.02f;

        // SkeletonBiped receives only body; its six other arguments are null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor
    )
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.body.func_78785_a(scaleFactor);
    }
}
