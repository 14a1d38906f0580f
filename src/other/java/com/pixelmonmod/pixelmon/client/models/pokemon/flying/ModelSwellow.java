/*
 * Configures the flying model for EnumCustomModel.SwellowFlying with a single renderer, body, that
 * carries the ValveStudioModel also kept as theModel. The constructor runs all setup once;
 * func_78088_a runs the superclass version and then passes f5 to body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSwellow extends PixelmonModelSmd {
    
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    
    public ModelSwellow() {
        
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.SwellowFlying.getModel();
        
        this.body.addCustomModel((new ModelCustomWrapper(model)));
        this.body.field_78795_f = -1.5707964F;
        this.scale = 1.1F;
        // The third argument, 2, is the only nonzero one in that position among these flying
        // models; the rest pass 0 there.
        this.body.func_78793_a(0.0F, 24.0F, 2.0F);
        this.theModel = model;
        this.movementThreshold = 0.02F;
        // Only body fills a SkeletonBiped slot; the other six are null.
        this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        
        this.body.func_78785_a(f5);
    }
    
    
}
