/*
 * Loads the Floatzel ValveStudioModel into one body renderer at scale 1.25. It serves as theModel
 * and as the only part of a SkeletonBiped. Each render runs the parent's func_78088_a before
 * drawing body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelFloatzel extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelFloatzel() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Floatzel.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // (float) binds only to 0, so this is 0f minus the float literal 1.5707964f. That gives
        // the same -π/2 value as the (float) -1.57… and 0 - (float) 1.57… forms elsewhere.
        body.field_78795_f = (float) 0 - 1.57079632679489660f;
        body.func_78793_a(0.0f, 24.0f, 0.0f);
        this.scale = 1.25f;
        theModel = model;
        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        body.func_78785_a(f5);
    }
}
