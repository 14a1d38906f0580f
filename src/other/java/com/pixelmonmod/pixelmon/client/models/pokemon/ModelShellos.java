/*
 * Builds a static Shellos model whose asset is picked once from the variant index through
 * EnumShellos, then wrapped in a single body renderer with a biped skeleton. The variant is fixed
 * at construction, as this class never reloads it.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumShellos;

import net.minecraft.entity.Entity;

public class ModelShellos extends PixelmonModelSmd
{

	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelShellos(int variant)
	{
		// The raw variant index is turned into an EnumShellos constant before getModel switches on
		// it.
		ValveStudioModel model = this.getModel(EnumShellos.getFromIndex(variant));
		this.body.addCustomModel(new ModelCustomWrapper(model));
		this.body.field_78795_f = (float) (-Math.PI / 2);
		this.body.func_78793_a(0, 24F, 0);
		this.theModel = model;
		this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		// An increment of 1.5, where the Slowbro, Pinsir and Tyranitar models use 1.
		this.setAnimationIncrement(1.5f);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.body.func_78785_a(scale);
	}

	private ValveStudioModel getModel(EnumShellos form)
	{
		switch (form)
		{
		case East:
			return (ValveStudioModel) EnumPokemonModel.ShellosEast.getModel();
		case West:
			return (ValveStudioModel) EnumPokemonModel.ShellosWest.getModel();
		default:
			return null;
		}
	}
}
