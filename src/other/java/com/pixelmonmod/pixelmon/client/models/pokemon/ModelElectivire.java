/*
 * Builds and animates a client-side Electivire model from OBJ meshes, one mesh per
 * PixelmonModelRenderer. The constructor hangs the head, arms, legs and the first segment of each
 * tail under Body, chains each tail's six segments parent to child, and flips Body half a turn on
 * X. It then gives the head, arms and legs to a SkeletonBiped through head, arm and leg modules.
 * Each func_78088_a call passes through to super, calls func_78785_a on Body, and only then writes
 * new angles into both tails, so Body.func_78785_a sees the angles left by the previous call.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelElectivire extends PixelmonModelBase {
	/**
	 * Root of the part tree: every other renderer here is attached under Body, directly or through
	 * a tail chain.
	 */
	PixelmonModelRenderer Body;
	PixelmonModelRenderer head;
	PixelmonModelRenderer Larm;
	PixelmonModelRenderer Rarm;
	PixelmonModelRenderer Lleg;
	PixelmonModelRenderer RLeg;
	/**
	 * Left tail chain, root to tip; each segment is attached under the one before it.
	 */
	PixelmonModelRenderer LTail1;
	PixelmonModelRenderer LTail2;
	PixelmonModelRenderer LTail3;
	PixelmonModelRenderer LTail4;
	PixelmonModelRenderer LTail5;
	PixelmonModelRenderer LTail6;
	/**
	 * Right tail chain; it loads the same Tail1 to Tail6 OBJ files as the left chain, so both
	 * tails share geometry and differ only in pivot and angles.
	 */
	PixelmonModelRenderer RTail1;
	PixelmonModelRenderer RTail2;
	PixelmonModelRenderer RTail3;
	PixelmonModelRenderer RTail4;
	PixelmonModelRenderer RTail5;
	PixelmonModelRenderer RTail6;

	public ModelElectivire() {
		field_78090_t = 64;
		field_78089_u = 32;

		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0.0F, 24.1F, 0.0F);

		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireBody.obj"))));

		head = new PixelmonModelRenderer(this, 0, 0);
		head.func_78793_a(0.0F, 31.8F, 0.0F);

		head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireHead.obj"))));

		Larm = new PixelmonModelRenderer(this, 0, 0);
		Larm.func_78793_a(9.92F, 29.44F, -5.04F);

		Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireLArm.obj"))));

		Rarm = new PixelmonModelRenderer(this, 0, 0);
		Rarm.func_78793_a(-9.92F, 29.44F, -5.04F);

		Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireRArm.obj"))));

		Lleg = new PixelmonModelRenderer(this, 0, 0);
		Lleg.func_78793_a(5.0F, 13.0F, 0.0F);

		Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireLLeg.obj"))));

		RLeg = new PixelmonModelRenderer(this, 0, 0);
		RLeg.func_78793_a(-5.0F, 13.0F, 0.0F);

		RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireRLeg.obj"))));

		LTail1 = new PixelmonModelRenderer(this, 0, 0);
		// LTail1 and RTail1 mirror each other at x = ±2.092 with equal y and z; segments 2 to 6
		// are offset only along z (-5.2, -9, -9, -7.2, -7.3), the same on both sides.
		LTail1.func_78793_a(2.092F, 14.52F, -5.6F);

		LTail1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail1.obj"))));

		LTail2 = new PixelmonModelRenderer(this, 0, 0);
		LTail2.func_78793_a(0.0F, 0.0F, -5.2F);

		LTail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail2.obj"))));

		LTail3 = new PixelmonModelRenderer(this, 0, 0);
		LTail3.func_78793_a(0.0F, 0.0F, -9.0F);

		LTail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail3.obj"))));

		LTail4 = new PixelmonModelRenderer(this, 0, 0);
		LTail4.func_78793_a(0.0F, 0.0F, -9.0F);

		LTail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail4.obj"))));

		LTail5 = new PixelmonModelRenderer(this, 0, 0);
		LTail5.func_78793_a(0.0F, 0.0F, -7.2F);

		LTail5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail5.obj"))));

		LTail6 = new PixelmonModelRenderer(this, 0, 0);
		LTail6.func_78793_a(0.0F, 0.0F, -7.3F);

		LTail6.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail6.obj"))));

		RTail1 = new PixelmonModelRenderer(this, 0, 0);
		RTail1.func_78793_a(-2.092F, 14.52F, -5.6F);

		RTail1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail1.obj"))));

		RTail2 = new PixelmonModelRenderer(this, 0, 0);
		RTail2.func_78793_a(0.0F, 0.0F, -5.2F);

		RTail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail2.obj"))));

		RTail3 = new PixelmonModelRenderer(this, 0, 0);
		RTail3.func_78793_a(0.0F, 0.0F, -9.0F);

		RTail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail3.obj"))));

		RTail4 = new PixelmonModelRenderer(this, 0, 0);
		RTail4.func_78793_a(0.0F, 0.0F, -9.0F);

		RTail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail4.obj"))));

		RTail5 = new PixelmonModelRenderer(this, 0, 0);
		RTail5.func_78793_a(0.0F, 0.0F, -7.2F);

		RTail5.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail5.obj"))));

		RTail6 = new PixelmonModelRenderer(this, 0, 0);
		RTail6.func_78793_a(0.0F, 0.0F, -7.3F);

		RTail6.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/electivire/ElectivireTail6.obj"))));

		// Only the first segment of each tail is attached to Body; the rest go under their
		// predecessor, so an angle set on LTail3 is applied again at LTail4, LTail5 and LTail6.
		Body.func_78792_a(head);
		Body.func_78792_a(Larm);
		Body.func_78792_a(Rarm);
		Body.func_78792_a(Lleg);
		Body.func_78792_a(RLeg);
		Body.func_78792_a(LTail1);
		LTail1.func_78792_a(LTail2);
		LTail2.func_78792_a(LTail3);
		LTail3.func_78792_a(LTail4);
		LTail4.func_78792_a(LTail5);
		LTail5.func_78792_a(LTail6);
		Body.func_78792_a(RTail1);
		RTail1.func_78792_a(RTail2);
		RTail2.func_78792_a(RTail3);
		RTail3.func_78792_a(RTail4);
		RTail4.func_78792_a(RTail5);
		RTail5.func_78792_a(RTail6);

		// flip is 180 degrees, which gives π radians about X on Body.
		int flip = 180;
		float rotation = (float) Math.toRadians((double) flip);
		setRotation(this.Body, rotation, 0.0F, 0.0F);

		// legspeed is handed to both arm modules and both leg modules, so all four limbs share one
		// speed; the arms get 0.30 where the legs get legRotationLimit 0.8.
		final float legspeed = 0.5f;
		final float legRotationLimit = 0.8f;

		final ModuleHead headModule = new ModuleHead(this.head);

		final ModuleArm leftArm = new ModuleArm(this.Larm, EnumArm.Left, EnumRotation.x, 0.30f, legspeed);
		final ModuleArm rightArm = new ModuleArm(this.Rarm, EnumArm.Right, EnumRotation.x, 0.30f, legspeed);

		// Both legs get EnumPhase.InPhase.
		final ModuleLeg leftLeg = new ModuleLeg(this.Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x,
				legRotationLimit, legspeed);
		final ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x,
				legRotationLimit, legspeed);

		this.scale = 0.65f;

		// The last argument is null, so the skeleton has no tail module; the tails are posed by
		// hand in func_78088_a instead.
		this.skeleton = new SkeletonBiped(this.Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		this.setRotationAngles(f, f1, f2, f3, f4, f5);
		this.Body.func_78785_a(f5);

		this.LTail1.field_78796_g = 0.0f;
		this.LTail1.field_78795_f = 0.0f;
		this.RTail1.field_78796_g = 0.0f;
		this.RTail1.field_78795_f = 0.0f;
		this.LTail2.field_78796_g = 0.0f;
		this.LTail2.field_78795_f = 0.0f;
		this.RTail2.field_78796_g = 0.0f;
		this.RTail2.field_78795_f = 0.0f;
		// LTail1 yaw 4.974189 rad is 285°, the same heading as -75°, and RTail1 yaw 1.308997 rad
		// is +75°, so the two root segments turn to opposite sides; both pitch by -0.08726647 rad
		// (-5°).
		this.LTail1.field_78796_g = 4.974189f;
		this.LTail1.field_78795_f = -0.08726647f;
		this.RTail1.field_78796_g = 1.308997f;
		this.RTail1.field_78795_f = -0.08726647f;
		// Both second segments pitch by 2.3561945 rad (135°), but their yaws differ: 4.101524 rad
		// (235°) on the left and 2.3561945 rad (135°) on the right.
		this.LTail2.field_78796_g = 4.101524f;
		this.LTail2.field_78795_f = 2.3561945f;
		// Yaw is -0.17453294 rad (10°) times the square of one func_76134_b value, so for any f2
		// it is zero or negative; RTail3 uses +0.17453294 and is zero or positive, so the two
		// tails bend in opposite yaw directions.
		this.LTail3.field_78796_g = -0.17453294f
				* MathHelper.func_76134_b(f2 / 10.0f - 1.0f) * MathHelper.func_76134_b(f2 / 10.0f - 1.0f);
		// Pitch is a base of -0.34906587 rad (-20°) plus -0.08726647 rad (5°) times
		// func_76134_b(f2 / 5), whose argument grows twice as fast in f2 as the f2 / 10 term in
		// the yaw.
		this.LTail3.field_78795_f = -0.08726647f * MathHelper.func_76134_b(f2 / 5.0f) - 0.34906587f;
		// Segments 4 to 6 copy segment 3's angles, so the same bend is repeated at every joint
		// down to the tip.
		this.LTail4.field_78796_g = this.LTail3.field_78796_g;
		this.LTail4.field_78795_f = this.LTail3.field_78795_f;
		this.LTail5.field_78796_g = this.LTail3.field_78796_g;
		this.LTail5.field_78795_f = this.LTail3.field_78795_f;
		this.LTail6.field_78796_g = this.LTail3.field_78796_g;
		this.LTail6.field_78795_f = this.LTail3.field_78795_f;
		// Both angles are 135°, so the right second segment ends up with equal yaw and pitch.
		this.RTail2.field_78796_g = 2.3561945f;
		this.RTail2.field_78795_f = 2.3561945f;
		this.RTail3.field_78796_g = 0.17453294f
				* MathHelper.func_76134_b(f2 / 10.0f - 1.0f) * MathHelper.func_76134_b(f2 / 10.0f - 1.0f);
		this.RTail3.field_78795_f = -0.08726647f * MathHelper.func_76134_b(f2 / 5.0f) - 0.34906587f;
		this.RTail4.field_78796_g = this.RTail3.field_78796_g;
		this.RTail4.field_78795_f = this.RTail3.field_78795_f;
		this.RTail5.field_78796_g = this.RTail3.field_78796_g;
		this.RTail5.field_78795_f = this.RTail3.field_78795_f;
		this.RTail6.field_78796_g = this.RTail3.field_78796_g;
		this.RTail6.field_78795_f = this.RTail3.field_78795_f;

	}

	/**
	 * Writes all three axes in one call, overwriting any earlier values, including z.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Left empty: func_78088_a calls it on every pass, but all posing happens in func_78088_a
	 * itself and in the skeleton.
	 */
	public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5) {
	}
}
