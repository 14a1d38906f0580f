/*
 * Builds the Sunkern display model: a ValveStudioModel from EnumCustomModel.Sunkern is wrapped and
 * attached to the body part, and func_78088_a draws it once the superclass has run. The
 * constructor fixes every setting, and its scale of 0.3 is half of the Sunflora model's 0.6.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSunkern extends PixelmonModelSmd
{

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSunkern()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Sunkern.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = (float) -Math.PI / 2F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);

        this.scale = 0.3F;
        this.theModel = model;
        // The biped skeleton receives only the body, and its other six part arguments are null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        // Drawn after super with the scale parameter, not the 0.3 field.
        this.body.func_78785_a(scale);
    }
}
