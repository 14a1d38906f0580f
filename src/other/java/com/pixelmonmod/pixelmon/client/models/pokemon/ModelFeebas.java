/*
 * Loads the Feebas ValveStudioModel into a single body renderer at scale 2.7. It becomes theModel
 * and the only part of a SkeletonBiped. Each render calls the parent's func_78088_a, then draws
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

public class ModelFeebas extends PixelmonModelSmd {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelFeebas() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Feebas.getModel();
        body.addCustomModel(new ModelCustomWrapper(model));
        // Unlike every other SMD model here, Feebas never assigns field_78795_f. Body therefore
        // keeps the x angle PixelmonModelRenderer starts with, rather than -π/2.
        body.func_78793_a(0.0f, 24.0f, 0.0f);
        this.scale = 2.7f;
        theModel = model;
        // This is 0.02, the same value as Fennekin, Froakie and Frogadier.
        this.movementThreshold = .02f;
        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        body.func_78785_a(f5);
    }
}
