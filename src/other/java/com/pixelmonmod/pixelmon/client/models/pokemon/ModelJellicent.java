/*
 * Draws Jellicent, choosing the male or female SMD model once in the constructor from the entity's
 * gender. There is no tickAnimation override, so a later gender change does not swap the model.
 * func_78088_a runs the superclass render and then draws body.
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

public class ModelJellicent extends PixelmonModelSmd {

	PixelmonModelRenderer body;

	public ModelJellicent(int form, Optional<Entity2HasModel> optEntity) {
		// Defaults to the male model when no entity is supplied, so only an entity present with a
		// gender other than Male selects the female model.
		boolean male = true;
		if (optEntity.isPresent()) {
			male = optEntity.get().getGender() == Gender.Male;
		}

		IModel model = male ? EnumPokemonModel.JellicentMale.getModel() : EnumPokemonModel.JellicentFemale.getModel();
        ValveStudioModel smd = (ValveStudioModel)model;
        // theModel and the renderer wrap the same SMD instance, so animation applied to theModel
        // is what body draws.
        this.theModel = smd;
        this.body = new PixelmonModelRenderer(this, "body");
        this.body.addCustomModel(new ModelCustomWrapper(smd));
        this.body.field_78795_f = -(float)(Math.PI/2);
        this.body.func_78793_a(0, 24f, 0f);
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		body.func_78785_a(f5);
	}

}
