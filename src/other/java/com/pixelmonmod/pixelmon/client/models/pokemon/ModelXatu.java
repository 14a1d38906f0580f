/*
 * Builds Xatu's client model. The constructor attaches the species' SMD mesh to one body renderer,
 * poses and scales it and sets a one-bone skeleton. Each render calls the superclass render first
 * and then draws body with the caller's last argument.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelXatu extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelXatu() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Xatu.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // A quarter-turn tilt: -1.5707964F is -π/2 radians.
        body.field_78795_f = -1.5707964F;
        body.func_78793_a(0.0F, 24.0F, 0.0F);
        // A scale of 1.8 is assigned once, in the constructor.
        scale = 1.8f;
        theModel = model;
        // Body is the only non-null part passed to the skeleton, so animation drives just this
        // renderer.
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // Body is drawn after the superclass render for the current frame.
        body.func_78785_a(par7);
    }
}
