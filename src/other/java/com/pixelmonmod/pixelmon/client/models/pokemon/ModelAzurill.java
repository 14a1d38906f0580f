/*
 * Builds and draws the Azurill model. The constructor wraps the ValveStudioModel from
 * EnumCustomModel.Azurill onto body, sets body's position and rotation, and assigns scale,
 * theModel, skeleton and animation step. func_78088_a calls the superclass render before drawing
 * body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelAzurill extends PixelmonModelSmd
{
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelAzurill()
	{
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Azurill.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.field_78795_f = (float) -Math.PI/ 2;
        body.func_78793_a(0.0F, 24.0F, 0.0F);
		scale = 1.4F;
		theModel = model;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.0F);
	}

	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
		// This scale is the method parameter, which hides the field set to 1.4F in the
		// constructor, so body is drawn with whatever the caller passes.
		body.func_78785_a(scale);
	}
}
