/*
 * Builds a one-part model from the ValveStudioModel held by EnumCustomModel.Ralts. The constructor
 * attaches the mesh to body, places and turns it, and sets scale 0.4 and a skeleton that holds
 * only body. func_78088_a calls the superclass version before passing body to func_78785_a.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRalts extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelRalts() {
        // The cast requires getModel() to return a ValveStudioModel; otherwise ClassCastException
        // is thrown.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Ralts.getModel();
        this.body.addCustomModel(new ModelCustomWrapper(model));
        // -1.5707964 is -π/2, a quarter turn in radians, in ModelPiplup's x field.
        this.body.field_78795_f = -1.5707964F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.scale = 0.4F;
        this.theModel = model;
        // body is the only part given; the other six slots are null.
        this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float renderScale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, renderScale);
        this.body.func_78785_a(renderScale);
    }
}
