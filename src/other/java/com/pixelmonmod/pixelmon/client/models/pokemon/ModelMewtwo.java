/*
 * Draws Mewtwo, choosing among the base model and two Mega variants by form. loadModel rebuilds
 * body, theModel and the biped skeleton and records the form; tickAnimation reloads on any change
 * in the transformed-aware form, then sets the frame and animates. func_78088_a renders first and
 * moves body's rotation point afterwards, so that change only affects the next render.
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

public class ModelMewtwo extends PixelmonModelSmd {

	PixelmonModelRenderer body;

	int formIndex = -1;

	/**
	 * The parameter shares the field's name; loadModel assigns the field, so the shadowing has no
	 * effect on the stored value.
	 */
	public ModelMewtwo(int formIndex) {
		loadModel(formIndex);
	}

	// -> for loading the current model
	private void loadModel(int form) {
		formIndex = form;
		body = new PixelmonModelRenderer(this, "body");
		ValveStudioModel model = getModel(form);
		this.theModel = model;
		this.body.addCustomModel(new ModelCustomWrapper(model));
		this.body.func_78793_a(0, 24f, 0f);
		this.body.field_78795_f = -(float) (Math.PI / 2);
		this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
	}

	private ValveStudioModel getModel(int form) {
	  switch (form) {

      case 1 : return (ValveStudioModel) EnumPokemonModel.MegaMewtwoX.getModel();
      case 2 : return (ValveStudioModel) EnumPokemonModel.MegaMewtwoY.getModel();
      // Form 1 gives Mega X, form 2 gives Mega Y, and any other value, including -1, gives the
      // base model.
      default: return (ValveStudioModel) EnumPokemonModel.Mewtwo.getModel();
    }
  }

	// -> the very important rendering method that actually renders the pixelmon!
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		body.func_78785_a(f5);
		// Set after drawing, so the first render after each loadModel uses 24 and the later ones
		// use 24.14 until the next reload creates a new body.
		this.body.func_78793_a(0, 24.14f, 0f);
	}

	@Override
	protected void tickAnimation(Entity3HasStats pixelmon) {
		int newForm = pixelmon.getFormIncludeTransformed();
		if (newForm != formIndex)
			loadModel(newForm);

		SmdAnimation theAnim = theModel.currentAnimation;
		// Counter modulo total frames, floored; a counter of 201 with 100 frames gives frame 1.
		int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
		theAnim.setCurrentFrame(frame);
		theModel.animate();
	}
}
