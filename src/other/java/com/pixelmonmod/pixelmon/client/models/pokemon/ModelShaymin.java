/*
 * Builds and animates Shaymin, switching between the Sky and Land assets. The constructor and
 * tickAnimation both normalize the form into curForm and call loadModel, which rebuilds the body
 * renderer, model and skeleton from it. Each tick reloads only when the form has changed, then
 * sets the animation frame from the counter.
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
import com.pixelmonmod.pixelmon.enums.forms.EnumShaymin;

import net.minecraft.entity.Entity;

public class ModelShaymin extends PixelmonModelSmd
{

	PixelmonModelRenderer body;
	/**
	 * loadModel indexes EnumShaymin.values() with this, so any value outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int curForm = 0;

	public ModelShaymin(int form)
	{
		this.curForm = (form == -1) ? 0 : form;
		this.loadModel();
	}

	private void loadModel()
	{
		// Only SKY selects ShayminSky; every other constant uses ShayminLand.
		ValveStudioModel model = EnumShaymin.values()[this.curForm] == EnumShaymin.SKY ? (ValveStudioModel) EnumPokemonModel.ShayminSky.getModel()
				: (ValveStudioModel) EnumPokemonModel.ShayminLand.getModel();
		this.body = new PixelmonModelRenderer(this, "body");
		this.body.addCustomModel(new ModelCustomWrapper(model));

		this.theModel = model;
		this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);

		this.body.func_78793_a(0, 24, 0);
		this.body.field_78795_f = (float) (-Math.PI / 2);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.body.func_78785_a(scale);
	}

	@Override
	protected void tickAnimation(Entity3HasStats pixelmon)
	{
		// Uses getForm, not getFormIncludeTransformed, and maps -1 to form 0 as the constructor does,
		// because -1 cannot index EnumShaymin in loadModel.
		int newForm = pixelmon.getForm();
		newForm = (newForm == -1) ? 0 : newForm;
		if (newForm != this.curForm)
		{
			this.curForm = newForm;
			this.loadModel();
		}
		SmdAnimation theAnim = this.theModel.currentAnimation;
		// E.g. a counter of 130 over a 60-frame animation gives frame 10; the modulo keeps the
		// frame inside whichever animation is current, even right after a reload.
		int frame = (int) Math.floor((this.getCounter(-1, pixelmon).value % theAnim.totalFrames));
		theAnim.setCurrentFrame(frame);
		this.theModel.animate();
	}

}
