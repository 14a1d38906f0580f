/*
 * Builds a static Unfezant model from the male or female asset, chosen once from the entity's
 * gender, and draws its single body renderer after the base render pass.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import java.util.Optional;

import net.minecraft.entity.Entity;
import net.minecraftforge.client.model.IModel;

public class ModelUnfezant extends PixelmonModelSmd
{

	PixelmonModelRenderer body;

	public ModelUnfezant(int form, Optional<Entity2HasModel> optEntity)
	{
		// Defaults to the male asset when optEntity is empty; any gender other than Male picks the
		// female asset.
		boolean male = true;
		if (optEntity.isPresent())
		{
			male = optEntity.get().getGender() == Gender.Male;
		}
		IModel model = (male ? EnumPokemonModel.UnfezantMale.getModel() : EnumPokemonModel.UnfezantFemale.getModel());
		// The cast requires the chosen asset to be a ValveStudioModel; any other IModel throws
		// ClassCastException.
		ValveStudioModel smd = (ValveStudioModel) model;
		this.theModel = smd;
		this.body = new PixelmonModelRenderer(this, "body");
		this.body.addCustomModel(new ModelCustomWrapper(smd));
		this.body.field_78795_f = (float) (-Math.PI / 2);
		this.body.func_78793_a(0, 24, 0);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.body.func_78785_a(scale);
	}

}
