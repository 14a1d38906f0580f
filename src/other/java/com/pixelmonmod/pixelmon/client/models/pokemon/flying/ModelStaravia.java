/*
 * Builds the flying model for EnumCustomModel.StaraviaFlying: the fetched ValveStudioModel becomes
 * both the custom model on the renderer body and theModel. Everything is set in the constructor,
 * and func_78088_a only chains to the superclass and then hands f5 to body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelStaravia extends PixelmonModelSmd {
    
    /**
     * Created by the field initializer with this and the name "body", so it already exists when
     * the constructor runs.
     */
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    
    public ModelStaravia() {
        
        ValveStudioModel model = (ValveStudioModel) EnumCustomModel.StaraviaFlying.getModel();
        
        this.body.addCustomModel((new ModelCustomWrapper(model)));
        this.body.field_78795_f = -1.5707964F;
        // Scale 1.2 with offset 28 differs from Starly, which uses 0.9 with the same offset.
        this.scale = 1.2F;
        this.body.func_78793_a(0.0F, 28.0F, 0.0F);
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
