/*
 * Draws Latios from one fixed SMD model with a biped skeleton rooted at body. Compared with most
 * sibling models, it uses a rotation point of (0, 26, 3) instead of (0, 24, 0) and also sets
 * field_82908_p to -0.2. Rendering runs the superclass render and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelLatios extends PixelmonModelSmd {

	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelLatios() {
		ValveStudioModel model = (ValveStudioModel) EnumPokemonModel.Latios.getModel();

		this.body.addCustomModel(new ModelCustomWrapper(model));
		this.body.field_78795_f = -(float) (Math.PI / 2);
		this.body.func_78793_a(0, 26f, 3f);
		// The only model here that sets field_82908_p; it is paired with the changed rotation
		// point above.
		this.body.field_82908_p = -0.2f;
		this.theModel = model;
		this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		// Increment of 1, matching the other models in this package that set one.
		this.setAnimationIncrement(1f);
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		body.func_78785_a(f5);
	}

}
