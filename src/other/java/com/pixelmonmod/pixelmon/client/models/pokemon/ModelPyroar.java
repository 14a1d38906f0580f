/*
 * Builds a static Pyroar model: the constructor picks the male or female asset once, wraps it in
 * the body renderer and positions it, and rendering only draws that body at the given scale.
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

public class ModelPyroar extends PixelmonModelSmd
{

	public PixelmonModelRenderer body;

	public ModelPyroar(int form, Optional<Entity2HasModel> optEntity)
	{
        // With no entity the male asset is used, and any gender other than Male picks the female
        // one; this class never revisits the choice, so a gender change needs a new instance.
        boolean male = true;
        if (optEntity.isPresent()) male = optEntity.get().getGender() == Gender.Male;
		this.body = new PixelmonModelRenderer(this, "body");
		ValveStudioModel smd = (ValveStudioModel) (male ? EnumPokemonModel.PyroarMale.getModel() : EnumPokemonModel.PyroarFemale.getModel());
		this.theModel = smd;
		this.body.addCustomModel(new ModelCustomWrapper(smd));
		this.body.field_78795_f = (float) (-Math.PI / 2);
		this.body.func_78793_a(0, 24, 0);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.body.func_78785_a(scale);
	}

}
