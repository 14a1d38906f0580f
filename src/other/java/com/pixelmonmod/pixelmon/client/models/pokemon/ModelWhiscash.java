/*
 * Wraps the Whiscash model from EnumPokemonModel in one named body part and gives it a fixed
 * quarter-turn orientation, a position and a scale of 4.0F. It also gives the model a
 * SkeletonBiped that holds only body. Rendering runs the base class and then draws body; unlike
 * the similar models, it does not change scale afterward.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelWhiscash extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelWhiscash() {
        // The cast throws ClassCastException if getModel returns anything other than a
        // ValveStudioModel. The same object is wrapped on body and stored as theModel.
        ValveStudioModel model = (ValveStudioModel) EnumPokemonModel.Whiscash.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        this.body.field_78795_f = -1.5707964F;
        this.body.func_78793_a(0F, 24F, 0F);
        this.scale = 4.0F;
        this.theModel = model;

        // Only body goes into the skeleton, and all six other arguments are null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);

        setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6,
                             float par7) {
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);

        this.body.func_78785_a(par7);
    }
}
