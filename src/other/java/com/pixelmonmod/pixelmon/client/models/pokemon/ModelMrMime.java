/*
 * Renders one SMD model as a single body part with no separate limbs, drawn at scale 3.7. The
 * constructor wraps the model from EnumCustomModel on the body and keeps that same instance as
 * theModel. It passes SkeletonBiped only the body, leaving head, arms, legs and tail null. Each
 * render calls the base class and then draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelMrMime extends PixelmonModelSmd{
	
	PixelmonModelRenderer body  = new PixelmonModelRenderer(this, "body");
	
	public ModelMrMime(){
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.MrMime.getModel();
		this.body.addCustomModel(new ModelCustomWrapper(model));
		// -1.5707964 is -pi/2 radians on the x rotation field, a quarter turn about x.
		this.body.field_78795_f = -1.5707964F;
		this.body.func_78793_a(0, 24F, 0);
		
		this.scale = 3.7f;
		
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
