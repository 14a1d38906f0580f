/*
 * Wraps the ValveStudioModel from EnumCustomModel.Spinda in a ModelCustomWrapper on a single body
 * part, and func_78088_a draws it once the superclass call returns. Scale, model and skeleton are
 * fixed in the constructor.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSpinda extends PixelmonModelSmd
{

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSpinda()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Spinda.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = (float) -Math.PI / 2F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);

        this.scale = 1.35F;
        this.theModel = model;
        // The skeleton gets only the body, and the six other part arguments are null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        // Passes the scale argument, not the 1.35 field value, because the parameter shadows the
        // field.
        this.body.func_78785_a(scale);
    }
}
