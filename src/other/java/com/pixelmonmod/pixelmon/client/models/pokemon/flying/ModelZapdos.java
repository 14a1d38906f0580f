/*
 * Configures the flying model for EnumCustomModel.ZapdosFlying on one renderer, body, with the
 * fetched ValveStudioModel serving as both body's custom model and theModel. The constructor
 * applies every setting once; func_78088_a runs the superclass version first and then gives body
 * only f5.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelZapdos extends PixelmonModelSmd {
    
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    
    public ModelZapdos() {
        
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.ZapdosFlying.getModel();
        
        this.body.addCustomModel((new ModelCustomWrapper(model)));
        // The second argument, 23.14, is the only fractional one among these flying models, which
        // otherwise use whole values from 24 to 29.
        this.body.func_78793_a(0.0F, 23.14F, 0.0F);
        this.scale = 1.85F;
        // Set after position and scale here, this is the same value, -π/2 as a float, that the
        // other flying models assign.
        this.body.field_78795_f = -1.5707964F;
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
