/*
 * Wraps the Raikou SMD model from EnumPokemonModel in a single body part and tilts it about x. The
 * same model is given to the SMD base class as theModel, along with a biped skeleton that has only
 * the body filled in. Rendering runs the base class and then draws the body part.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelRaikou extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelRaikou() {
        // The cast assumes EnumPokemonModel.Raikou yields a ValveStudioModel; any other type
        // throws ClassCastException.
        ValveStudioModel model = (ValveStudioModel) EnumPokemonModel.Raikou.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // Writes the x rotation field directly: -π/2 is about -1.5708 radians.
        body.field_78795_f = -(float) Math.PI / 2; //-90 degrees

        body.func_78793_a(0.0F, 24F, 0.0F);

        // Base-class scale set to 1.1 at construction.
        this.scale = 1.1F;
        // One ValveStudioModel instance is both wrapped in body and stored as theModel.
        theModel = model;

        // Every slot but the body is null, so the skeleton holds no head or limb modules.
        skeleton = new SkeletonBiped(body, null,null,null,null, null, null);
        this.setAnimationIncrement(1);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.body.func_78785_a(scaleFactor);
        this.scale = 1.55F;
    }
}
