/*
 * Wraps the Wartortle model from EnumPokemonModel in one named body part, then gives that part a
 * fixed orientation, position and scale. It also gives the model a SkeletonBiped with no head or
 * limb modules. Rendering runs the base class, draws body, and then sets scale to 7F.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelWartortle extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelWartortle() {
        // The cast throws ClassCastException if getModel returns anything other than a
        // ValveStudioModel. The same object is wrapped on body and stored as theModel.
        ValveStudioModel model = (ValveStudioModel) EnumPokemonModel.Wartortle.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // -1.5707964 is -π/2 radians, a quarter turn on the first axis.
        this.body.field_78795_f = -1.5707964F;
        this.scale = 4F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.theModel = model;
        this.movementThreshold = 0.02F;
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);

        setAnimationIncrement(1);
    }

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6,
                             float par7) {
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);

        this.body.func_78785_a(par7);
        // This runs after drawing, so scale is 4F only until the first render call. Every later
        // read sees 7F.
        this.scale = 7F;
    }
}
