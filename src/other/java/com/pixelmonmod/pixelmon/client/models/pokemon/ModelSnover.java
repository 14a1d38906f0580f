/*
 * Sets up the Snover display model by wrapping the ValveStudioModel from EnumCustomModel.Snover
 * and attaching it to a single body part. In func_78088_a, that part is drawn after the superclass
 * call has run. All configuration happens once in the constructor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSnover extends PixelmonModelSmd
{

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSnover()
    {
        // The cast throws ClassCastException if getModel returns an object that is not a
        // ValveStudioModel.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Snover.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = (float) -Math.PI / 2F;
        // The second value is 24.1, not the 24.0 that the Snorunt and Snubbull models pass.
        this.body.func_78793_a(0.0F, 24.1F, 0.0F);

        this.scale = 11.0F;
        this.theModel = model;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        this.body.func_78785_a(scale);
    }
}
