/*
 * Sets up the flying model of EnumCustomModel.StarlyFlying on a lone renderer, body, whose wrapper
 * and theModel share one ValveStudioModel instance. Settings are applied once in the constructor;
 * func_78088_a calls the superclass before passing f5 to body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelStarly extends PixelmonModelSmd {
    
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    
    public ModelStarly() {
        
        // A ClassCastException is thrown at construction if getModel yields some other type.
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.StarlyFlying.getModel();
        
        this.body.addCustomModel((new ModelCustomWrapper(model)));
        this.body.field_78795_f = -1.5707964F;
        // 0.9 is the only scale below 1 among these flying models.
        this.scale = 0.9F;
        this.body.func_78793_a(0.0F, 28.0F, 0.0F);
        this.theModel = model;
        this.movementThreshold = 0.02F;
        this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
        this.setAnimationIncrement(1.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        // The superclass receives every argument; body afterwards receives only f5.
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        
        this.body.func_78785_a(f5);
    }
    
    
}
