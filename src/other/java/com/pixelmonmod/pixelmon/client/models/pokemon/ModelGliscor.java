/*
 * Builds a Gliscor model from OBJ meshes: Head, both arms and the first tail piece hang under
 * Body, and Tail through Tail5 form a chain. Body is flipped half a turn on X and handed to a
 * SkeletonBiped whose only module is a ModuleTailSegmented over the five tail pieces. Each
 * func_78088_a call passes through to super and calls func_78785_a on Body. It then moves Body's
 * pivot the same way ModelGligar does and swings both arms by one shared pitch, so these changes
 * show on the next call.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelGliscor extends PixelmonModelBase {
	/**
	 * Root of the part tree; the tail chain and both arms hang from it.
	 */
	PixelmonModelRenderer Body;
	PixelmonModelRenderer Head;
	PixelmonModelRenderer Tail;
	PixelmonModelRenderer LArm;
	PixelmonModelRenderer RArm;
	PixelmonModelRenderer Tail2;
	PixelmonModelRenderer Tail3;
	PixelmonModelRenderer Tail4;
	PixelmonModelRenderer Tail5;

	public ModelGliscor() {
		field_78090_t = 64;
		field_78089_u = 32;
		Body = new PixelmonModelRenderer(this, "Body");
		// The y of 18 matches the base that func_78088_a uses when it moves this pivot, so change
		// both together.
		Body.func_78793_a(0.0F, 18.0F, 0.0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gliscor/GliscorBody.obj"))));

		LArm = new PixelmonModelRenderer(this, 0, 0);
		LArm.func_78793_a(1.1F, 0.75F, 1.15F);

		LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gliscor/GliscorLeftArm.obj"))));

		RArm = new PixelmonModelRenderer(this, 0, 0);
		RArm.func_78793_a(-1.1F, 0.745F, 1.125F);

		RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gliscor/GliscorRightArm.obj"))));

		Head = new PixelmonModelRenderer(this, 0, 0);
		Head.func_78793_a(0.0F, 0.51F, 1.93F);

		Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gliscor/GliscorHead.obj"))));

		Tail = new PixelmonModelRenderer(this, 0, 0);
		Tail.func_78793_a(0.0F, -0.35F, -0.6F);

		Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gliscor/GliscorTail.obj"))));

		Tail2 = new PixelmonModelRenderer(this, 0, 0);
		Tail2.func_78793_a(0.0F, 0.1F, -0.75F);

		Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gliscor/GliscorTail2.obj"))));

		Tail3 = new PixelmonModelRenderer(this, 0, 0);
		Tail3.func_78793_a(0.0F, 0.0F, -0.75F);

		Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gliscor/GliscorTail3.obj"))));

		Tail4 = new PixelmonModelRenderer(this, 0, 0);
		Tail4.func_78793_a(0.0F, -0.1F, -0.8F);

		Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gliscor/GliscorTail4.obj"))));

		Tail5 = new PixelmonModelRenderer(this, 0, 0);
		Tail5.func_78793_a(0.0F, -0.1F, -0.8F);

		Tail5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/gliscor/GliscorTail5.obj"))));

		Body.func_78792_a(Head);
		Body.func_78792_a(LArm);
		Body.func_78792_a(RArm);
		Body.func_78792_a(Tail);
		Tail.func_78792_a(Tail2);
		Tail2.func_78792_a(Tail3);
		Tail3.func_78792_a(Tail4);
		Tail4.func_78792_a(Tail5);

		int flip = 180;
		float rotation = (float) Math.toRadians((double) flip);
		setRotation(this.Body, rotation, 0.0F, 0.0F);

		// 5.6723204 rad is 325°, the same as -35°, five degrees short of ModelGligar's 330°.
		final float initialRotation = 5.6723204f;

		new ModuleHead(this.Head);

		// Five segments root to tip, matching the chain above; the call keeps ModelGligar's
		// argument layout, with 2.2f and 0.07f in place of 1.5f and 0.10f.
		ModelRenderer[] tailArgs = {this.Tail, this.Tail2, this.Tail3, this.Tail4, this.Tail5};
		final ModuleTailSegmented tail1 = new ModuleTailSegmented(this.Body, 0, 0.0f, initialRotation, 2.2f, 0.07f,
				0.0f, tailArgs);

		this.skeleton = new SkeletonBiped(this.Body, null, null, null, null, null, tail1);

		this.scale = 3.8F;

		this.registerAnimationCounters();
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		this.setRotationAngles(f, f1, f2, f3, f4, f5);
		this.Body.func_78785_a(f5);
		// Same bob as ModelGligar: y = 18 + func_76134_b(f2 / 8) and z = 2 × func_76134_b(f2 /
		// 17), set after Body.func_78785_a, so it takes effect on the next call.
		this.Body.func_78793_a(0.0f, 18.0f + MathHelper.func_76134_b(f2 / 8.0f),
				2.0F * MathHelper.func_76134_b(f2 / 17.0f));

		// Both arms get the identical value, so they swing together rather than alternately. Only
		// func_76134_b(f2 × 0.11) varies; the rest is a fixed amplitude of func_76134_b(35° in
		// radians) × 0.8 × π / 4, where 0.8 × π / 4 ≈ 0.628. Only the X angle is written, so Y and
		// Z keep whatever they had.
		this.LArm.field_78795_f = MathHelper
				.func_76134_b((float) Math.toRadians(35.0)) * 0.8f
				* MathHelper.func_76134_b(f2 * 0.11f) * 3.1415927f * 0.25f;
		this.RArm.field_78795_f = MathHelper
				.func_76134_b((float) Math.toRadians(35.0)) * 0.8f
				* MathHelper.func_76134_b(f2 * 0.11f) * 3.1415927f * 0.25f;
	}

	/**
	 * Writes all three axes in one call, overwriting earlier values, including z.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Left empty; the arm and body motion lives in func_78088_a.
	 */
	public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
	}
}
