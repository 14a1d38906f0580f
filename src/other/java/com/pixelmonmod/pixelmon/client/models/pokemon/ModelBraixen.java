/*
 * Builds and draws the Braixen model. The constructor wraps the ValveStudioModel from
 * EnumCustomModel.Braixen onto body, rotates it, and places it at y 24.1F. It sets scale,
 * theModel, a movementThreshold, skeleton and animation step. func_78088_a calls the superclass
 * render, then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelBraixen extends PixelmonModelSmd
{
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelBraixen()
	{
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Braixen.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.field_78795_f = (float) -Math.PI/ 2;
		scale = 1.9F;
		body.func_78793_a(0F, 24.1F, 0F);
		theModel = model;
		// Overrides the inherited movementThreshold with 0.02F; leaving this out keeps the
		// superclass's starting value.
		movementThreshold = 0.02F;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.0F);
	}

	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
		body.func_78785_a(scale);
	}
}
