/*
 * Renders Rotom as two overlaid models for the same form: a body layer and a spectre layer drawn
 * with setTransparent(0.8F). getModels returns the pair, the constructor gives each its own
 * renderer, and theModel points at the body asset. Animation names are forwarded to the spectre,
 * and each tick moves the spectre to the frame derived from the same counter after the base step,
 * so both layers stay in step. Rendering draws the body before the spectre.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumRotom;

import net.minecraft.entity.Entity;

public class ModelRotom extends PixelmonModelSmd
{

	PixelmonModelRenderer body;
	PixelmonModelRenderer spectre;

	/**
	 * Kept separately because theModel refers only to the body asset, so the spectre is animated
	 * by hand in tickAnimation and setAnimation.
	 */
	ValveStudioModel spectreSMD;

	public ModelRotom(int form)
	{
		ValveStudioModel smds[] = this.getModels(form);
		this.body = new PixelmonModelRenderer(this, "body");
		this.body.addCustomModel(new ModelCustomWrapper(smds[0]));
		this.body.func_78793_a(0, 24, 0);
		this.body.field_78795_f = (float) (-Math.PI / 2);
		
		this.spectreSMD = smds[1];
		this.spectre = new PixelmonModelRenderer(this, "body");
		this.spectre.addCustomModel(new ModelCustomWrapper(smds[1]));
		this.spectre.func_78793_a(0, 24, 0);
		this.spectre.field_78795_f = (float) (-Math.PI / 2);
		this.spectre.setTransparent(0.8F);
		this.theModel = smds[0];
	}
	
	private ValveStudioModel[] getModels(int form) {
		// form is used as an EnumRotom ordinal, so it must lie within values(); -1 or a larger
		// index throws ArrayIndexOutOfBoundsException. Element 0 is the body asset and element 1
		// its spectre in every branch.
		EnumRotom rotom = EnumRotom.values()[form];
		switch (rotom) {
			case HEAT:
				return new ValveStudioModel[] { (ValveStudioModel) EnumPokemonModel.RotomHeat.getModel(),
						(ValveStudioModel) EnumPokemonModel.RotomHeatSpectre.getModel() };
			case WASH:
				return new ValveStudioModel[] { (ValveStudioModel) EnumPokemonModel.RotomWash.getModel(),
						(ValveStudioModel) EnumPokemonModel.RotomWashSpectre.getModel() };
			case FROST:
				return new ValveStudioModel[] { (ValveStudioModel) EnumPokemonModel.RotomFrost.getModel(),
						(ValveStudioModel) EnumPokemonModel.RotomFrostSpectre.getModel() };
			case FAN:
				return new ValveStudioModel[] { (ValveStudioModel) EnumPokemonModel.RotomFan.getModel(),
						(ValveStudioModel) EnumPokemonModel.RotomFanSpectre.getModel() };
			case MOW:
				return new ValveStudioModel[] { (ValveStudioModel) EnumPokemonModel.RotomMow.getModel(),
						(ValveStudioModel) EnumPokemonModel.RotomMowSpectre.getModel() };
			// Any constant not listed above gets the plain Rotom and RotomSpectre pair.
			default:
				return new ValveStudioModel[] { (ValveStudioModel) EnumPokemonModel.Rotom.getModel(),
						(ValveStudioModel) EnumPokemonModel.RotomSpectre.getModel() };
		}
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.body.func_78785_a(scale);
		// The spectre is drawn last, after the body.
		this.spectre.func_78785_a(scale);
	}
	
    @Override
    protected void tickAnimation(Entity3HasStats pixelmon)
    {
    	super.tickAnimation(pixelmon);
		SmdAnimation theAnim = spectreSMD.currentAnimation;
		// Same counter as the body, e.g. 130 over a 60-frame spectre animation gives frame 10.
		int frame = (int)Math.floor((this.getCounter(-1, pixelmon).value % theAnim.totalFrames));
		theAnim.setCurrentFrame(frame);
		spectreSMD.animate();
    }
    
	@Override
	protected void setAnimation(String animation)
	{
		super.setAnimation(animation);
		this.spectreSMD.setAnimation(animation);
	}

}
