/*
 * Builds a client render model for one Pokémon from five OBJ meshes, a body and four limbs, each
 * in a PixelmonModelRenderer. The constructor loads the meshes, registers the limbs on Body
 * through func_78792_a and rotates Body 180 degrees about x. It also feeds the limbs into arm and
 * leg modules for a SkeletonBiped and fixes scale at 0.11F once. On each func_78088_a call it runs
 * the base class and the empty setRotationAngles, then calls func_78785_a only on Body.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelWigglytuff extends PixelmonModelBase {
	PixelmonModelRenderer Body;
	PixelmonModelRenderer LArm;
	PixelmonModelRenderer RArm;
	/**
	 * Limb parts. None gets its own func_78785_a call; they are reached only through Body.
	 */
	PixelmonModelRenderer LLeg;
	PixelmonModelRenderer RLeg;

	public ModelWigglytuff() {
		field_78090_t = 64;
		field_78089_u = 32;

		// Body alone gets a name; the limbs use the (this, 0, 0) constructor.
		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0.0F, 24.2F, 0.0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(
				new ResourceLocation("pixelmon:models/pokemon/wigglytuff/WigglytuffBody.obj"))));

		LArm = new PixelmonModelRenderer(this, 0, 0);
		// The arms mirror in the first value (44 and -44) and share 67 and 37. The legs mirror 18
		// and -18 and share 10 and 12, so edit both sides together.
		LArm.func_78793_a(44F, 67F, 37F);
		LArm.addCustomModel(new ModelCustomWrapper(ObjLoader
				.loadModel(new ResourceLocation("pixelmon:models/pokemon/wigglytuff/WigglytuffLArm.obj"))));

		RArm = new PixelmonModelRenderer(this, 0, 0);
		RArm.func_78793_a(-44F, 67F, 37F);
		RArm.addCustomModel(new ModelCustomWrapper(ObjLoader
				.loadModel(new ResourceLocation("pixelmon:models/pokemon/wigglytuff/WigglytuffRArm.obj"))));

		LLeg = new PixelmonModelRenderer(this, 0, 0);
		LLeg.func_78793_a(18F, 10F, 12F);
		LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader
				.loadModel(new ResourceLocation("pixelmon:models/pokemon/wigglytuff/WigglytuffLLeg.obj"))));

		RLeg = new PixelmonModelRenderer(this, 0, 0);
		RLeg.func_78793_a(-18F, 10F, 12F);
		RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader
				.loadModel(new ResourceLocation("pixelmon:models/pokemon/wigglytuff/WigglytuffRLeg.obj"))));
		
		// The limbs are attached before Body receives its rotation below.
		Body.func_78792_a(LArm);
		Body.func_78792_a(RArm);
		Body.func_78792_a(LLeg);
		Body.func_78792_a(RLeg);
		
		// Math.toRadians(180) gives about 3.1415927F, set as Body's x rotation with y and z at 0.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		setRotation(Body, radians, 0f, 0f);
		
		float legspeed = 0.2F, legRotationLimit = 0.4F;
		// The arms use their own literal limit of 0.3F rather than legRotationLimit. The legs keep
		// 0.4F, and all four share the speed 0.2F on the x axis.
		ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, 0.3F, legspeed);
		ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, 0.3F,
				legspeed);
		// FrontLeft and FrontRight with InPhase make both legs swing together.
		ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x,
				legRotationLimit, legspeed);
		ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x,
				legRotationLimit, legspeed);
		
		// The nulls fill the second and last SkeletonBiped slots; only body, arms and legs are
		// given.
		skeleton = new SkeletonBiped(Body, null, leftArm, rightArm, leftLeg, rightLeg, null);

		// Set once here, so every render uses 0.11F without the per-call reassignment.
		scale = 0.11F;
	}
	
	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor) {
		// The base call runs first, then the empty setRotationAngles, and only Body is passed to
		// func_78785_a.
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		
		Body.func_78785_a(scaleFactor);
	}
	
	/**
	 * Copies x, y and z into the three rotation fields in that order.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x; model.field_78796_g = y; model.field_78808_h = z;
	}
	
	/**
	 * The body is empty, so the call from func_78088_a changes no angles.
	 */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor) {
	}
}
