/*
 * Builds a flying model from the ValveStudioModel that EnumCustomModel.PidgeyFlying supplies,
 * attached to one renderer named body. The constructor sets up body, scale, skeleton and animation
 * increment once; each func_78088_a call then runs the superclass version before handing f5 to
 * body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelPidgey extends PixelmonModelSmd {
    
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    
    public ModelPidgey() {
        
        // The cast throws ClassCastException here if getModel returns anything but a
        // ValveStudioModel.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.PidgeyFlying.getModel();
        
        this.body.addCustomModel((new ModelCustomWrapper(model)));
        // -1.5707964F is the float nearest -π/2, the value ModelSpearow writes as (float) -Math.PI
        // / 2.
        this.body.field_78795_f = -1.5707964F;
        this.scale = 1.2F;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.theModel = model;
        this.movementThreshold = 0.02F;
        this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
        this.setAnimationIncrement(1.0f);
        
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        
        this.body.func_78785_a(f5);
    }
    
    
}
