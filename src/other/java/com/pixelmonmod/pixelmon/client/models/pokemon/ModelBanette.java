/*
 * Builds and draws the Banette model. The constructor wraps the ValveStudioModel from
 * EnumCustomModel.Banette onto body, positions it slightly off centre on z, and rotates it. It
 * also sets scale, theModel, a movementThreshold of its own, skeleton and animation step.
 * func_78088_a renders the superclass part, then body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelBanette extends PixelmonModelSmd
{
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelBanette()
	{
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Banette.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.func_78793_a(0F, 24F, -2F);
		scale = 1.45F;
		// Here the whole quotient is cast, so -Math.PI / 2 is computed in double and then
		// narrowed, which again gives about -1.5708F.
		body.field_78795_f = (float) (-Math.PI / 2);
		theModel = model;
		// Replaces the inherited movementThreshold with 0.03F; a class that never assigns it keeps
		// whatever value the superclass starts with.
		movementThreshold = 0.03F;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.0F);
	}

	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
		body.func_78785_a(scale);
	}
}
