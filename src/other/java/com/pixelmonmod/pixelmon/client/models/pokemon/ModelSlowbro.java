/*
 * Builds and animates Slowbro, swapping between the Mega and regular assets when the entity's form
 * changes. loadModel rebuilds the body renderer, model and skeleton and records the form.
 * tickAnimation compares the entity's form, including transformation, with formIndex, reloads on a
 * mismatch, then sets the current animation frame from the counter.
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

public class ModelSlowbro extends PixelmonModelSmd
{

	PixelmonModelRenderer body;
	int formIndex = -1;

	public ModelSlowbro(int form)
	{
		this.loadModel(form);
	}

	private void loadModel(int form)
	{
		this.formIndex = form;
		this.body = new PixelmonModelRenderer(this, "body");
		ValveStudioModel model = this.getModel(form);
		this.body.addCustomModel(new ModelCustomWrapper(model));
		this.body.field_78795_f = (float) (-Math.PI / 2);
		this.body.func_78793_a(0, 24F, 0);
		this.theModel = model;
		this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
		this.setAnimationIncrement(1f);
	}

	private ValveStudioModel getModel(int form)
	{
		// Only form 1 maps to MegaSlowbro; every other value, including -1, gets the regular
		// asset.
		switch (form)
		{
		case 1:
			return (ValveStudioModel) EnumPokemonModel.MegaSlowbro.getModel();
		default:
			return (ValveStudioModel) EnumPokemonModel.Slowbro.getModel();
		}
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.body.func_78785_a(scale);
		// Runs after the body is drawn, so it only affects later renders: loadModel places the
		// body at 24, the first render after a load uses 24 and each one after it uses 24.14.
		this.body.func_78793_a(0F, 24.14F, 0F);
	}

	
    @Override
    protected void tickAnimation(Entity3HasStats pixelmon)
    {
		int newForm = pixelmon.getFormIncludeTransformed();
		if (newForm != this.formIndex)
		{
			this.loadModel(newForm);
		}
        SmdAnimation theAnim = this.theModel.currentAnimation;
		// E.g. a counter of 130 over 60 frames gives frame 10.
		int frame = (int)Math.floor((this.getCounter(-1, pixelmon).value % theAnim.totalFrames));
		theAnim.setCurrentFrame(frame);
		this.theModel.animate();
    }
}
