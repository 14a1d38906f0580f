/*
 * Renders one SMD model as a single body part, drawn at scale 0.25 with a movement threshold of
 * 0.02. The model from EnumCustomModel is wrapped on the body and also stored as theModel, so both
 * refer to one instance. The skeleton holds only the body, and each render calls the base class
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

public class ModelMurkrow  extends PixelmonModelSmd{

	PixelmonModelRenderer body  = new PixelmonModelRenderer(this, "body");
	
	public ModelMurkrow(){

		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Murkrow.getModel();
		this.body.addCustomModel(new ModelCustomWrapper(model));
		// -1.5707964 is -pi/2, a quarter turn about x.
		this.body.field_78795_f = -1.5707964F;
		this.body.func_78793_a(0, 24F, 0);
		
		this.scale = 0.25f;
		this.theModel = model;
		// Only this model in the group sets movementThreshold; the others keep the base class
		// value.
		this.movementThreshold = 0.02f;
		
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
