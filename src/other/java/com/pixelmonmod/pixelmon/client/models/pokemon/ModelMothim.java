/*
 * Renders one shared SMD model as a single body part with no separate limbs. The constructor takes
 * the model from EnumCustomModel, wraps it on the body part, and stores the same instance as
 * theModel. It then builds a SkeletonBiped from the body alone; each render calls the base class
 * and then draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelMothim  extends PixelmonModelSmd{

	PixelmonModelRenderer body  = new PixelmonModelRenderer(this, "body");
	
	public ModelMothim(){
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Mothim.getModel();
		this.body.addCustomModel(new ModelCustomWrapper(model));
		// Pivot at y 34 with no x turn, unlike the related models here, which use y 24 and a
		// quarter turn.
		this.body.func_78793_a(0, 34F, 0);
		
		this.scale = 1.5f;

        this.theModel = model;
		this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
		this.setAnimationIncrement(1);
	}
	
	@Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.body.func_78785_a(scaleFactor);
	}
	
}
