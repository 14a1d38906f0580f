/*
 * Builds Whismur's client model. The constructor wraps the species' SMD mesh in one renderer named
 * body and sets its tilt, scale, position and skeleton. Each frame, the render override calls the
 * superclass render and then draws that part.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelWhismur extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelWhismur() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Whismur.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // The body part is tilted by -π/2 radians (-1.5707964F), a quarter turn, matching most
        // models in this set.
        body.field_78795_f = -1.5707964F;
        // This class sets scale only here, so 1.3 is the value in place for every render call that
        // follows.
        scale = 1.3f;
        body.func_78793_a(0.0F, 24.0F, 0.0F);
        theModel = model;
        // Body fills the first skeleton slot and the other six are null, so animation moves this
        // single part.
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // Body is drawn after the superclass render and receives the caller's last render argument
        // unchanged.
        body.func_78785_a(par7);
    }
}
