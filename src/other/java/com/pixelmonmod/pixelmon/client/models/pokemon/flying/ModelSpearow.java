/*
 * Configures the flying model for EnumCustomModel.SpearowFlying on a single renderer named body,
 * then draws through func_78088_a, which calls the superclass version before passing f5 to body.
 * Its scale of 7 is the largest among these flying models.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelSpearow extends PixelmonModelSmd {
    // fields
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    

    public ModelSpearow() {
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.SpearowFlying.getModel();
        
        this.body.addCustomModel((new ModelCustomWrapper(model)));
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);
        // The cast applies to -Math.PI before the division, giving the float -1.5707964F that the
        // sibling models write as a literal.
        this.body.field_78795_f = ((float) -Math.PI / 2);
        this.scale = 7.0F;
        this.theModel = model;
        this.movementThreshold = 0.02F;
        this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
        // An animation increment of 2.0 is the highest set in these flying models; the others use
        // 1.0 or 1.5.
        this.setAnimationIncrement(2.0f);
    }

    @Override
    public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
        super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
        
        this.body.func_78785_a(f5);
    }
    
    
}
