/*
 * Draws Meowstic, choosing the male or female SMD model once from the constructor's form. Negative
 * forms are clamped to 0 before the lookup. There is no tickAnimation override, and func_78088_a
 * draws only body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumGenderForm;

import net.minecraft.entity.Entity;

public class ModelMeowstic extends PixelmonModelSmd {

	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelMeowstic(int form) {
		// Clamps negative forms, so for example -1 is looked up as form 0.
		if (form < 0) {
			form = 0;
		}
		ValveStudioModel smd = getModel(form);
		this.theModel = smd;
		this.body.addCustomModel(new ModelCustomWrapper(smd));
		this.body.func_78793_a(0, 24f, 0f);
		this.body.field_78795_f = -(float) (Math.PI / 2);
	}

	private ValveStudioModel getModel(int form) {
		// Only a form equal to EnumGenderForm.MALE's form returns the male model; every other
		// value returns the female model.
		if(form == EnumGenderForm.MALE.getForm()) {
			return (ValveStudioModel) EnumPokemonModel.MeowsticMale.getModel();
		}
		return (ValveStudioModel) EnumPokemonModel.MeowsticFemale.getModel();
	}

	// -> the very important rendering method that actually renders the pixelmon!
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		this.body.func_78785_a(f5);
	}
}
