/*
 * Builds a Gligar model from OBJ meshes and animates it with a segmented tail and a bobbing body.
 * The constructor attaches Head and Tail under Body, chains Tail through Tail4, flips Body half a
 * turn on X, and gives a SkeletonBiped only a ModuleTailSegmented over the four tail pieces. Each
 * func_78088_a call passes through to super, calls func_78785_a on Body, and then moves Body's
 * pivot, so the new position is used on the following call.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelGligar extends PixelmonModelBase {
	PixelmonModelRenderer Body;
	PixelmonModelRenderer Head;
	PixelmonModelRenderer Tail;
	PixelmonModelRenderer Tail2;
	PixelmonModelRenderer Tail3;
	PixelmonModelRenderer Tail4;

	public ModelGligar() {
		field_78090_t = 64;
		field_78089_u = 32;

		Body = new PixelmonModelRenderer(this, "Body");
		// The y of 18 is the same base that func_78088_a adds its offset to, so the two values
		// must change together.
		Body.func_78793_a(0.0F, 18.0F, 0.0F);

		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gligar/GligarBody.obj"))));

		Head = new PixelmonModelRenderer(this, 0, 0);
		Head.func_78793_a(0.0F, 0.25F, 1.28F);

		Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gligar/GligarHead.obj"))));

		Tail = new PixelmonModelRenderer(this, 0, 0);
		Tail.func_78793_a(0.0F, -0.4F, -0.8F);

		Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gligar/GligarTail.obj"))));

		Tail2 = new PixelmonModelRenderer(this, 0, 0);
		Tail2.func_78793_a(0.0F, 0.0F, -0.525F);

		Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gligar/GligarTail2.obj"))));

		Tail3 = new PixelmonModelRenderer(this, 0, 0);
		Tail3.func_78793_a(0.0F, 0.0F, -0.5F);

		Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gligar/GligarTail3.obj"))));

		Tail4 = new PixelmonModelRenderer(this, 0, 0);
		Tail4.func_78793_a(0.0F, 0.1F, -0.25F);

		Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gligar/GligarTail4.obj"))));

		Body.func_78792_a(Head);
		Body.func_78792_a(Tail);
		Tail.func_78792_a(Tail2);
		Tail2.func_78792_a(Tail3);
		Tail3.func_78792_a(Tail4);

		int flip = 180;
		float rotation = (float) Math.toRadians((double) flip);
		setRotation(this.Body, rotation, 0.0F, 0.0F);

		// 5.759587 rad is 330°, the same as -30°, and is passed to the tail module as its initial
		// rotation.
		final float initialRotation = 5.759587f;

		// Lists the segments root to tip, in the same order as the func_78792_a chain above.
		ModelRenderer[] tailArgs = {this.Tail, this.Tail2, this.Tail3, this.Tail4};
		final ModuleTailSegmented tail1 = new ModuleTailSegmented(this.Body, 0, 0.0f, initialRotation, 1.5f, 0.10f,
				0.0f, tailArgs);

		// Only the tail gets a module; Head is attached to Body but no module poses it.
		this.skeleton = new SkeletonBiped(this.Body, null, null, null, null, null, tail1);

		this.scale = 3f;
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		this.setRotationAngles(f, f1, f2, f3, f4, f5);
		this.Body.func_78785_a(f5);
		// The new pivot is y = 18 + func_76134_b(f2 / 8) and z = 2 × func_76134_b(f2 / 17), with x
		// kept at 0; the divisors differ, so the vertical and fore-aft motion run at different
		// rates and drift in and out of step.
		this.Body.func_78793_a(0.0f, 18.0f + MathHelper.func_76134_b(f2 / 8.0f),
				2.0F * MathHelper.func_76134_b(f2 / 17.0f));
	}

	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Left empty; func_78088_a still calls it on every pass.
	 */
	public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
	}
}
