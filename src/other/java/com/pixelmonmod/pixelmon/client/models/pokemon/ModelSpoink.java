/*
 * Provides the Spoink display model. The constructor loads the ValveStudioModel from
 * EnumCustomModel.Spoink, attaches it to the body part and records it in theModel and skeleton.
 * func_78088_a then draws the body after delegating to the superclass.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSpoink extends PixelmonModelSmd
{

    /**
     * Java runs field initializers before the constructor body, so this is already set when the
     * constructor uses it.
     */
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSpoink()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Spoink.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = (float) -Math.PI / 2F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);

        this.scale = 5.5F;
        this.theModel = model;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        // This increment is 1.0, half of the 2.0 that the Snubbull and Spinarak models use.
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        this.body.func_78785_a(scale);
    }
}
