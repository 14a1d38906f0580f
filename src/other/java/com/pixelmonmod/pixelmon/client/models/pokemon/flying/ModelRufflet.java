/*
 * Sets up the flying model for EnumCustomModel.RuffletFlying: its ValveStudioModel is wrapped onto
 * the single renderer body and also stored as theModel, so both refer to one instance. The
 * constructor configures everything once, and func_78088_a defers to the superclass before passing
 * f5 to body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRufflet extends PixelmonModelSmd {
    
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    
    public ModelRufflet() {
        
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.RuffletFlying.getModel();
        
        this.body.addCustomModel((new ModelCustomWrapper(model)));
        this.body.field_78795_f = -1.5707964F;
        // Scale 2, with an animation increment of 1.5, sets this model apart from the Pidgey one,
        // which uses 1.2 and 1.0.
        this.scale = 2f;
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        this.theModel = model;
        this.movementThreshold = 0.02F;
        this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
        this.setAnimationIncrement(1.5f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        // Only f5 reaches body; the entity and f through f4 go only to the superclass.
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        
        this.body.func_78785_a(f5);
    }
    
    
}
