/*
 * Builds and draws the Braviary model. The constructor wraps the ValveStudioModel from
 * EnumCustomModel.Braviary onto body, rotates and positions it, and sets scale, theModel, a 0.02F
 * movementThreshold and skeleton. Its animation increment is 1.5F rather than 1.0F. func_78088_a
 * renders the superclass part, then body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelBraviary extends PixelmonModelSmd
{
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelBraviary()
	{
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Braviary.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.field_78795_f = (float) -Math.PI/ 2;
		// The scale field and body's position are separate targets, so setting scale before the
		// position call changes neither result.
		scale = 2F;
		body.func_78793_a(0.0F, 24.0F, 0.0F);
		theModel = model;
		movementThreshold = 0.02F;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.5F);
	}

	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
		body.func_78785_a(scale);
	}
}
