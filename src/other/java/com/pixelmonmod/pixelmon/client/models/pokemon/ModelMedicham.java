/*
 * Draws Medicham, switching between the Mega model for form 1 and the regular model for every
 * other form. loadModel rebuilds body, theModel and skeleton together and records the form;
 * tickAnimation calls it whenever the entity's transformed-aware form differs from the recorded
 * one. It then sets the animation frame from the counter and animates the model. func_78088_a runs
 * the superclass render and then draws body.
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

public class ModelMedicham extends PixelmonModelSmd {

	PixelmonModelRenderer body;

	/**
	 * The -1 start is replaced by the constructor's loadModel call before any tick.
	 */
	int formIndex = -1;

	public ModelMedicham(int form) {
		loadModel(form);
	}

	// -> for loading the current model
	private void loadModel(int form) {
		formIndex = form;
		body = new PixelmonModelRenderer(this, "body");
		EnumPokemonModel enumModel = form == 1 ? EnumPokemonModel.MegaMedicham : EnumPokemonModel.Medicham;
		ValveStudioModel model = (ValveStudioModel) enumModel.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		// Both branches use the same rotation point of 24.2; only the Mega model gets
		// field_78795_f of -π/2, while the regular model is set to 0.
		if (enumModel == EnumPokemonModel.MegaMedicham) {
			body.field_78795_f = -(float) (Math.PI / 2);
			body.func_78793_a(0, 24.2f, 0);
		} else {
			// Set explicitly to 0 rather than left alone, so the regular model does not keep a
			// value from any earlier setup.
			body.field_78795_f = 0f;
			body.func_78793_a(0, 24.2f, 0);
		}
		theModel = model;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.0f);
		// Threshold of 0.1, compared with 0.02 for Greninja.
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
		// Frame is the counter modulo total frames, floored; a counter of 47 with 20 frames gives
		// frame 7.
		int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
		theAnim.setCurrentFrame(frame);
		theModel.animate();
	}

}
