/*
 * Draws Greninja with one body renderer that wraps an SMD model, using the Ash variant when the
 * form is 2 and the standard model for any other form. The constructor and tickAnimation both go
 * through loadModel, which rebuilds body, theModel and skeleton together, so a form change found
 * during a tick swaps all of them at once. Each tick then picks the current animation frame from
 * the counter and animates theModel, and func_78088_a draws body after the superclass render.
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

public class ModelGreninja extends PixelmonModelSmd {

	PixelmonModelRenderer body;

	/**
	 * Holds the form last given to loadModel; the constructor overwrites the -1 start straight
	 * away.
	 */
	int formIndex = -1;

	public ModelGreninja(int form) {
		loadModel(form);
	}

	// -> for loading the current model
	private void loadModel(int form) {
		formIndex = form;
		body = new PixelmonModelRenderer(this, "body");
		// Only form 2 selects the Ash model, so forms 0, 1 and any negative value all fall back to
		// the standard Greninja model.
		EnumPokemonModel enumModel = form == 2 ? EnumPokemonModel.AshGreninja : EnumPokemonModel.Greninja;
		ValveStudioModel model = (ValveStudioModel) enumModel.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.field_78795_f = -(float) (Math.PI / 2);
		body.func_78793_a(0, 24.1f, 0);
		theModel = model;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1.0f);
		this.movementThreshold = 0.02f;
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
		// Reloads only when the reported form differs from the one last loaded, so the model is
		// not wrapped again on every tick.
		if (newForm != formIndex)
			loadModel(newForm);

		SmdAnimation theAnim = theModel.currentAnimation;
		// Wraps the counter into the animation's frame range and drops any fraction; for example,
		// a counter of 130 with 60 total frames gives frame 10.
		int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
		theAnim.setCurrentFrame(frame);
		theModel.animate();
	}

}
