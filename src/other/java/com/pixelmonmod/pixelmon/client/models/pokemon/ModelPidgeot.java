/*
 * Draws Pidgeot, switching between the Mega model for form 1 and the regular model for every other
 * form. loadModel rebuilds body, theModel and skeleton together and records the form;
 * tickAnimation reloads when the transformed-aware form differs, then sets the frame and animates.
 * func_78088_a runs the superclass render and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelPidgeot extends PixelmonModelSmd {

	PixelmonModelRenderer body;

	/**
	 * Replaced by the constructor's loadModel call before any tick reads it.
	 */
	int formIndex = -1;

	public ModelPidgeot(int form) {
		loadModel(form);
	}

	// -> for loading the current model
	private void loadModel(int form) {
		formIndex = form;
		body = new PixelmonModelRenderer(this, "body");
		EnumPokemonModel enumModel = form == 1 ? EnumPokemonModel.MegaPidgeot : EnumPokemonModel.Pidgeot;
		ValveStudioModel model = (ValveStudioModel) enumModel.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		// Both variants use field_78795_f of -π/2; they differ only in rotation point height, 41
		// for Mega and 24.2 for the regular model.
		if (enumModel == EnumPokemonModel.MegaPidgeot) {
			body.field_78795_f = -(float) (Math.PI / 2);
			body.func_78793_a(0, 41f, 0f);
		} else {
			body.field_78795_f = -(float) (Math.PI / 2);
			body.func_78793_a(0, 24.2f, 0);
		}
		theModel = model;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.0f);
		// Threshold of 0.1, the same as Medicham.
		this.movementThreshold = 0.1f;
	}

	// -> the very important rendering method that actually renders the pixelmon!
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		body.func_78785_a(f5);
	}

	@Override
	protected void tickAnimation(Entity3HasStats pixelmon) {
		int newForm = pixelmon.getFormIncludeTransformed();
		if (newForm != formIndex)
			loadModel(newForm);

		SmdAnimation theAnim = theModel.currentAnimation;
		// Counter modulo total frames, floored; a counter of 33 with 12 frames gives frame 9.
		int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
		theAnim.setCurrentFrame(frame);
		theModel.animate();
	}

}
