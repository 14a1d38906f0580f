/*
 * Builds the flying model for EnumCustomModel.TaillowFlying, attaching its ValveStudioModel to one
 * renderer named body and storing the same instance as theModel. All settings are fixed in the
 * constructor; func_78088_a chains to the superclass and then hands f5 to body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelTaillow extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelTaillow() {

        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.TaillowFlying.getModel();

        this.body.addCustomModel((new ModelCustomWrapper(model)));
        // -1.5707964F equals the float value of -π/2, as ModelSpearow spells out.
        this.body.field_78795_f = -1.5707964F;
        this.scale = 1.3F;
        // Offset 25 sits one above the 24 that several sibling models use.
        this.body.func_78793_a(0.0F, 25.0F, 0.0F);
        this.theModel = model;
        this.movementThreshold = 0.02F;
        this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer) null, (PixelmonModelRenderer) null, (PixelmonModelRenderer) null, (PixelmonModelRenderer) null, (PixelmonModelRenderer) null, (PixelmonModelRenderer) null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        // The superclass call comes first, so body receives f5 afterwards.
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);

        this.body.func_78785_a(f5);
    }

}
