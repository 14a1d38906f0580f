/*
 * Builds another creature's model the same way: one "body" renderer wraps the loaded studio model,
 * sits at 24 on its second axis, and drives a skeleton whose other six slots are null. Drawing
 * calls the parent first, then the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCradily extends PixelmonModelSmd {

	//fields
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelCradily()
	{
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Cradily.getModel();
		this.body.addCustomModel(new ModelCustomWrapper(model));

		this.body.func_78793_a(0F, 24F, 0F);

		this.scale = 1.4F;
		this.theModel = model;
		// Unlike the Corsola model, this one sets a 0.02 movement threshold and leaves the body
		// unturned.
		this.movementThreshold = 0.02F;
		this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
		this.setAnimationIncrement(1F);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
	{
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		this.body.func_78785_a(scaleFactor);
	}
}
