/*
 * Creates the Snubbull display model from the ValveStudioModel in EnumCustomModel.Snubbull,
 * attached to one body part and drawn during func_78088_a. The render override also writes the
 * scale field, so the field's value depends on whether a render has happened yet.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSnubbull extends PixelmonModelSmd
{

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSnubbull()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Snubbull.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = (float) -Math.PI / 2F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);

        this.scale = 2.5F;
        this.theModel = model;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(2.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        this.body.func_78785_a(scale);
        // This runs after the super and body calls. The first render therefore starts with the
        // constructor's 2.5, and from the second render on the field already holds 0.5.
        this.scale = 0.5F;
    }
}
