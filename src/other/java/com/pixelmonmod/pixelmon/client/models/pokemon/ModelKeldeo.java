/*
 * Draws Keldeo, choosing the Resolute SMD model when the constructor's form matches
 * EnumKeldeo.RESOLUTE and the ordinary model otherwise. The choice is fixed at construction, with
 * no tickAnimation override. func_78088_a draws only body and does not call the superclass render.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumKeldeo;

import net.minecraft.entity.Entity;

public class ModelKeldeo extends PixelmonModelSmd {

	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelKeldeo(int form) {
		ValveStudioModel smd;

		// Every form other than the Resolute one, including unexpected values, uses the ordinary
		// model.
		if (form == EnumKeldeo.RESOLUTE.getForm()) {
			smd = (ValveStudioModel) EnumPokemonModel.KeldeoResolute.getModel();
		} else {
			smd = (ValveStudioModel) EnumPokemonModel.KeldeoOrdinary.getModel();
		}
		body.addCustomModel(new ModelCustomWrapper(smd));
		this.theModel = smd;

		this.body.func_78793_a(0, 24f, 0f);
		// Set after the rotation point; the two assignments are independent, so the order does not
		// change the result.
		this.body.field_78795_f = -(float) (Math.PI / 2);
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		body.func_78785_a(f5);
	}
}
