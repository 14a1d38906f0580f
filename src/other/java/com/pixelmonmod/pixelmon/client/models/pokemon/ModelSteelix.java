/*
 * Supplies the Steelix display model, wrapping the ValveStudioModel from EnumCustomModel.Steelix
 * onto a single body part that func_78088_a draws after the superclass call. All setup happens in
 * the constructor, and no later call assigns a field in this class.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSteelix extends PixelmonModelSmd
{

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelSteelix()
    {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Steelix.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // Set to -π/2, about -1.5708, before the point below is passed to the body.
        this.body.field_78795_f = (float) -Math.PI / 2F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);

        this.scale = 6.0f;
        this.theModel = model;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float ticks, float entityYaw, float xp, float scale)
    {
        super.func_78088_a(entity, limb, swing, ticks, entityYaw, xp, scale);
        // Draws with the caller's scale argument rather than the 6.0 field.
        this.body.func_78785_a(scale);
    }
}
