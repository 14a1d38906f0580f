/*
 * Builds and animates Pinsir from one body renderer, choosing between two model assets by form.
 * loadModel rebuilds the renderer, model, skeleton and animation settings together. tickAnimation
 * reloads them whenever the entity's form, including a transformed one, differs from formIndex,
 * and then steps the current animation. Rendering runs the base pass before drawing the body.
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

public class ModelPinsir extends PixelmonModelSmd
{

	PixelmonModelRenderer body;
	/**
	 * Records which form the loaded assets belong to; tickAnimation compares against it to decide
	 * whether to rebuild.
	 */
	int formIndex = -1;

	public ModelPinsir(int form)
	{
		this.loadModel(form);
	}

	private void loadModel(int form)
	{
		this.formIndex = form;
		this.body = new PixelmonModelRenderer(this, "body");
		// Only form 1 picks MegaPinsir; 0, -1 and any other value fall back to Pinsir.
		EnumPokemonModel enumModel = form == 1 ? EnumPokemonModel.MegaPinsir : EnumPokemonModel.Pinsir;
		ValveStudioModel model = (ValveStudioModel) enumModel.getModel();
		this.body.addCustomModel(new ModelCustomWrapper(model));
		if (enumModel == EnumPokemonModel.MegaPinsir)
		{
			this.body.field_78795_f = (float) (-Math.PI / 2);
			// The Mega asset is placed at 22, where the other branch uses 24.
			this.body.func_78793_a(0, 22, 0);
		}
		else
		{
			this.body.field_78795_f = (float) (-Math.PI / 2);
			this.body.func_78793_a(0, 24, 0);
		}

		this.theModel = model;
		this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		this.setAnimationIncrement(1);
		this.movementThreshold = 0.1f;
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
		int newForm = pixelmon.getFormIncludeTransformed();
		if (newForm != this.formIndex)
		{
			// Reloading before the frame is read makes the frame below land on the new model's
			// animation.
			this.loadModel(newForm);
		}
		SmdAnimation theAnim = this.theModel.currentAnimation;
		// The modulo wraps the counter into the animation length, e.g. a counter of 130 over 60
		// frames gives frame 10.
		int frame = (int) Math.floor((this.getCounter(-1, pixelmon).value % theAnim.totalFrames));
		theAnim.setCurrentFrame(frame);
		this.theModel.animate();
	}

}
