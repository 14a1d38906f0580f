/*
 * Builds the Squirtle display model from the ValveStudioModel in EnumCustomModel.Squirtle, hung on
 * one body part that func_78088_a draws after the superclass call. The constructor sets scale to
 * 4.0 and movementThreshold to 0.02, and every render resets scale to 3.0.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSquirtle extends PixelmonModelSmd
{

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSquirtle()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Squirtle.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = (float) -Math.PI / 2F;

        this.scale = 4.0F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.theModel = model;
        this.movementThreshold = 0.02f;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        this.body.func_78785_a(scale);
        // This assignment follows the draw calls, so the field reads 4.0 until the first render
        // finishes and 3.0 from then on.
        this.scale = 3.0F;
    }
}
