/*
 * Builds Zangoose's client model. The constructor wraps the species' SMD mesh in a single body
 * renderer, tilts it, raises it slightly and gives it a large scale and a body-only skeleton. Each
 * frame, the render override runs the superclass render and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelZangoose extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelZangoose() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Zangoose.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // -1.5707964F is -π/2 radians, a quarter turn of the body part.
        body.field_78795_f = -1.5707964F;
        // 24.13 sits 0.13 above the common 24.0, a small vertical offset.
        body.func_78793_a(0.0F, 24.13F, 0.0F);
        // At 9.5, this is the largest scale in this set, set once in the constructor.
        scale = 9.5f;
        theModel = model;
        // The skeleton gets body plus six null slots, so it has one bone.
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // Body is drawn after the superclass render, with the caller's last argument passed
        // through.
        body.func_78785_a(par7);
    }
}
