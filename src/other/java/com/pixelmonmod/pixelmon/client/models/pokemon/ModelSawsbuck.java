/*
 * Builds a static Sawsbuck model whose asset depends on the season form, placed at a height of 49
 * and driven by a base skeleton over its single body renderer. The form is fixed at construction;
 * nothing in this class reloads it.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.SkeletonBase;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.SeasonForm;

import net.minecraft.entity.Entity;

public class ModelSawsbuck extends PixelmonModelSmd
{

	/**
	 * Created as a field initializer, so it exists before the constructor attaches the chosen
	 * model.
	 */
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
	
	public ModelSawsbuck(int form)
	{
		ValveStudioModel model = this.getModel(SeasonForm.getFromIndex(form));
		this.body.addCustomModel(new ModelCustomWrapper(model));
		this.body.func_78793_a(0, 49, 0);
		this.body.field_78795_f = (float) (-Math.PI / 2);
		this.theModel = model;
        this.skeleton = new SkeletonBase(body);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.body.func_78785_a(scale);
	}
	
	private ValveStudioModel getModel(SeasonForm form) {
		switch (form) {
			case Spring: return (ValveStudioModel) EnumPokemonModel.SawsbuckSpring.getModel();
			case Summer: return (ValveStudioModel) EnumPokemonModel.SawsbuckSummer.getModel();
			case Autumn: return (ValveStudioModel) EnumPokemonModel.SawsbuckAutumn.getModel();
			// Winter is the fallback for any season not matched above.
			default: return (ValveStudioModel) EnumPokemonModel.SawsbuckWinter.getModel();
		}
	}

}
