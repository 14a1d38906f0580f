/*
 * Provides the Sunflora display model by attaching the wrapped ValveStudioModel from
 * EnumCustomModel.Sunflora to one body part and drawing it in func_78088_a after the superclass
 * call. The constructor does all the setup, with a scale of 0.6.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSunflora extends PixelmonModelSmd
{

    /**
     * Created by the field initializer, which runs before the constructor body, so the constructor
     * can use it directly.
     */
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSunflora()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Sunflora.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = (float) -Math.PI / 2F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);

        this.scale = 0.6F;
        this.theModel = model;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        // Gets the caller's scale argument, which shadows the field.
        this.body.func_78785_a(scale);
    }
}
