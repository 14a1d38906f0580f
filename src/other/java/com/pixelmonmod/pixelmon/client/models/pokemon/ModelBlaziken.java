/*
 * Builds and draws the Blaziken model. The constructor wraps the ValveStudioModel from
 * EnumCustomModel.Blaziken onto body and positions and rotates it. It sets scale to 2.5F,
 * theModel, a 0.02F movementThreshold, skeleton and animation step. func_78088_a draws and then
 * resets the scale field.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelBlaziken extends PixelmonModelSmd
{
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelBlaziken()
	{
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Blaziken.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.func_78793_a(0F, 24F, 0F);
		body.field_78795_f = (float) (-Math.PI / 2);
		// 2.5F lasts only until the first func_78088_a call, which sets the field to 1.0F for the
		// rest of the model's life.
		scale = 2.5F;
		theModel = model;
		movementThreshold = 0.02F;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.0F);
	}

	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
		body.func_78785_a(scale);
		// This is assigned after body is drawn; the draw itself used the parameter scale, so the
		// field change only affects later readers.
		this.scale = 1.0F;
	}
}
