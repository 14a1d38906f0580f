/*
 * Draws Meloetta, with form 1 selecting the Pirouette model and any other form the Aria model.
 * loadModel records the form and rebuilds body and theModel. tickAnimation reloads when the
 * entity's plain form changes, then advances the current animation frame. func_78088_a draws only
 * body and skips the superclass render.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelMeloetta extends PixelmonModelSmd {

	PixelmonModelRenderer body;

	/**
	 * The 0 start is overwritten by the constructor's loadModel call.
	 */
	int curForm = 0;

	public ModelMeloetta(int form) {
		this.loadModel(form);
	}

	private void loadModel(int newForm) {
		this.curForm = newForm;
		this.body = new PixelmonModelRenderer(this, "body");
		ValveStudioModel smd;
		if(curForm == 1) {
			smd = (ValveStudioModel) EnumPokemonModel.MeloettaPirouette.getModel();
		}else {
			smd = (ValveStudioModel) EnumPokemonModel.MeloettaAria.getModel();
		}
		this.theModel = smd;
        this.body.addCustomModel(new ModelCustomWrapper(smd));
        // Aria keeps a rotation point of (0, 40, 0); the next check replaces it with (0, 25, 0)
        // for Pirouette, so the later call decides the final value.
        this.body.func_78793_a(0, 40f, 0f);
        if(curForm == 1) {
			this.body.func_78793_a(0, 25f, 0f);
		}
        this.body.field_78795_f = -(float)(Math.PI/2);
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		this.body.func_78785_a(f5);
	}
	
	@Override
	protected void tickAnimation(Entity3HasStats pixelmon)
	{
		int newForm = pixelmon.getForm();
		// Uses getForm rather than the transformed-aware form, so only the entity's own form
		// triggers a reload.
		if (newForm != this.curForm) {
			loadModel(newForm);
		}
		
		SmdAnimation theAnim = theModel.currentAnimation;
		// Counter modulo total frames, floored; a counter of 64 with 50 frames gives frame 14.
		int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
		theAnim.setCurrentFrame(frame);
		theModel.animate();
	}
	
}
