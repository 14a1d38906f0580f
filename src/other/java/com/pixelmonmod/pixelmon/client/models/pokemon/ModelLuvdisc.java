/*
 * Builds the Luvdisc model from its SMD data in EnumCustomModel and puts the whole mesh on one
 * body part. That part is tipped a quarter turn, and each render draws it after the base class has
 * done its own rendering.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelLuvdisc extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelLuvdisc() {
        // The cast needs EnumCustomModel.Luvdisc to return a ValveStudioModel; any other type
        // throws a ClassCastException here.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Luvdisc.getModel();
    	body.addCustomModel(new ModelCustomWrapper(model));
        body.func_78793_a(0.0F, 24.0F, 0.0F);
        // -1.5707964 is -π/2, a quarter turn back about the x axis.
        body.field_78795_f = -1.5707964F;
        this.scale = 1.8F;
        this.theModel = model;
        // Only the body slot of the biped skeleton is filled; the other six are null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        this.body.func_78785_a(par7);
    }

}
