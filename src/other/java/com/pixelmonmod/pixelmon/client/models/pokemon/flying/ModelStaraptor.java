/*
 * Wraps the ValveStudioModel from EnumCustomModel.StaraptorFlying onto one renderer, body, and
 * stores the same instance as theModel. The constructor fixes all settings once; each func_78088_a
 * call runs the superclass version first, then gives body only f5.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelStaraptor extends PixelmonModelSmd {
    
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    
    public ModelStaraptor() {
        
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.StaraptorFlying.getModel();
        
        this.body.addCustomModel((new ModelCustomWrapper(model)));
        this.body.field_78795_f = -1.5707964F;
        this.scale = 1.5F;
        // The second argument is 29, higher than in any other of these flying models, which use
        // values from 23.14 to 28.
        this.body.func_78793_a(0.0F, 29.0F, 0.0F);
        this.theModel = model;
        this.movementThreshold = 0.02F;
        // SkeletonBiped receives body as its first renderer and null for the remaining six.
        this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        
        this.body.func_78785_a(f5);
    }
    
    
}
