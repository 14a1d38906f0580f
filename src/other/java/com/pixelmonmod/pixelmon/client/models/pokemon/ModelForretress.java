/*
 * Wraps the Forretress ValveStudioModel in a single body renderer, registered as theModel and as
 * the only part of a SkeletonBiped. Unlike its siblings, the render method changes the model's own
 * scale and body position after drawing.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelForretress extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelForretress() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Forretress.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        body.field_78795_f = 0 - (float) 1.57079632679489660;
        body.func_78793_a(0.0f, 24.0f, 0.0f);
        // The scale of 0.7 and the (0, 24, 0) passed just above stay in place only until the first
        // render finishes. From then on every render sees 2.5 and (0, 38, 0), unless something
        // outside this class sets them again.
        this.scale = .7f;
        theModel = model;
        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        body.func_78785_a(f5);
        // Scale and position set here take effect from the next render on
        this.scale = 2.5f;
        body.func_78793_a(0.0f, 38.0f, 0.0f);
    }
}
