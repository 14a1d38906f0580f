/*
 * Builds and draws the Azelf model. The constructor takes the ValveStudioModel from
 * EnumCustomModel.Azelf, wraps it onto the single renderer body, and places and turns body. It
 * then sets scale, theModel, a skeleton and an animation step. func_78088_a runs the superclass
 * render and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelAzelf extends PixelmonModelSmd
{
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelAzelf()
	{
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Azelf.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		// The cast binds to -Math.PI before the division, so the division by 2 is done in float
		// and gives about -1.5708F.
		body.field_78795_f = (float) -Math.PI/ 2;
		body.func_78793_a(0.0F, 28.0F, 0.0F);
		scale = 0.5F;
		theModel = model;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.0F);
	}

	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
		body.func_78785_a(scale);
	}
}
