/*
 * Builds the Machop model from its SMD data on a single body part, turned -π/2 about x and scaled
 * by 4.8. Each render runs the base class render before drawing the body part with the last render
 * argument.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelMachop extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelMachop() {
        // The cast needs EnumCustomModel.Machop to return a ValveStudioModel, otherwise it throws
        // a ClassCastException.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Machop.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // -1.5707964 radians is -π/2, a quarter turn about x.
        body.field_78795_f = -1.5707964F;
        body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 4.8F;

        this.theModel = model;
        // Only the body goes into the biped skeleton; the remaining six slots are null.
        this
                .skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        this.body.func_78785_a(par7);
    }

}
