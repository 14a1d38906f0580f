/*
 * Builds Zigzagoon's client model. The constructor attaches the species' SMD mesh to a single body
 * renderer, places and scales it, and sets a movement threshold, a one-bone skeleton and a faster
 * animation increment. Each frame, the render override calls the superclass render and then draws
 * body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelZigzagoon extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelZigzagoon() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Zigzagoon.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // Unlike the other models here, no quarter-turn tilt is set on body, so it keeps its
        // initial angle.
        body.func_78793_a(0.0F, 24.0F, 0.0F);
        scale = 1.3f;
        theModel = model;
        // The movement threshold of 0.02 matches Zapdos, the only other model in this set that
        // sets one.
        movementThreshold = 0.02f;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        // The animation increment is 1.5, whereas every other model here uses 1.
        setAnimationIncrement(1.5F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        // Body is drawn once the superclass render has completed.
        body.func_78785_a(par7);
    }
}
