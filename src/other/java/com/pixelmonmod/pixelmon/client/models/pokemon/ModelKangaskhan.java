/*
 * Draws Kangaskhan from a single fixed SMD model with a biped skeleton rooted at body. Its render
 * path applies a small GlStateManager call before the superclass render and the body draw. There
 * is no form handling; the model is chosen once at construction.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;

public class ModelKangaskhan extends PixelmonModelSmd {

	/**
	 * Built at declaration, so it already exists when the constructor body adds the model and
	 * passes it to the skeleton.
	 */
	PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

	public ModelKangaskhan() {
		ValveStudioModel model = (ValveStudioModel) EnumPokemonModel.Kangaskhan.getModel();

		this.body.addCustomModel(new ModelCustomWrapper(model));
		this.body.func_78793_a(0, 24f, 0f);
		this.theModel = model;
		// Threshold of 0.03, lower than the 0.1 used by Medicham and Pidgeot.
		this.movementThreshold = 0.03f;
		this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		this.setAnimationIncrement(1f);
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		// Called before super.func_78088_a so the offset is in place for everything drawn after it
		// in this call.
		GlStateManager.func_179109_b(0, 0.008f, 0);
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		body.func_78785_a(f5);
	}

}
