/*
 * Builds a client render model for one Pokémon from five OBJ meshes, a body and four limbs, each
 * held in a PixelmonModelRenderer. The constructor loads the meshes and passes every limb to
 * Body.func_78792_a. It then turns Body 180 degrees about x and wraps the limbs in arm and leg
 * modules for a SkeletonBiped. Each func_78088_a call runs the base class, then the empty
 * setRotationAngles, then sets scale and calls func_78785_a on Body alone.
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

public class ModelVileplume extends PixelmonModelBase
{
	PixelmonModelRenderer Body;
	PixelmonModelRenderer LArm;
	PixelmonModelRenderer RArm;
	/**
	 * Limb parts. Each one is handed to Body.func_78792_a in the constructor, and none is drawn
	 * directly in func_78088_a.
	 */
	PixelmonModelRenderer LLeg;	PixelmonModelRenderer RLeg;

	public ModelVileplume ()
	{
		field_78090_t = 64;
		field_78089_u = 32;

		// Body uses the named constructor while the limbs use (this, 0, 0). Body is the first
		// SkeletonBiped argument and the only part passed to func_78785_a.
		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0.0F, 24.6F, 0.0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader
				.loadModel(new ResourceLocation("pixelmon:models/pokemon/vileplume/VileplumeBody.obj"))));
		
		LArm = new PixelmonModelRenderer(this, 0, 0);
		// The arm values mirror in the first argument (32 and -32) and share 53 and 0. The legs
		// mirror 14.3 and -14.3 the same way, so changing one side means changing its twin.
		LArm.func_78793_a(32.0F, 53F, 0F);
		LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/vileplume/VileplumeLArm.obj"))));
		
		RArm = new PixelmonModelRenderer(this, 0, 0);
		RArm.func_78793_a(-32.0F, 53F, 0F);
		RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/vileplume/VileplumeRArm.obj"))));
		
		LLeg = new PixelmonModelRenderer(this, 0, 0);
		LLeg.func_78793_a(14.3F, 31.7F, -4.7F);
		LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/vileplume/VileplumeLLeg.obj"))));
		
		RLeg = new PixelmonModelRenderer(this, 0, 0);
		RLeg.func_78793_a(-14.3F, 31.7F, -4.7F);
		RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/vileplume/VileplumeRLeg.obj"))));
		
		// All four limbs are registered on Body here, before setRotation gives Body its x
		// rotation.
		Body.func_78792_a(LArm);
		Body.func_78792_a(RArm);
		Body.func_78792_a(LLeg);
		Body.func_78792_a(RLeg);
		
		// 180 degrees through Math.toRadians gives about 3.1415927 radians as a float. setRotation
		// writes it to Body's x component and leaves y and z at 0.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		setRotation(Body, radians, 0f, 0f);
		
		// Both arms and both legs share one speed of 0.2F and one limit of 0.4F, all on the x
		// axis. The legs use FrontLeft and FrontRight with InPhase, so they swing together.
		float legspeed = 0.2F, legRotationLimit = 0.4F;
		ModuleArm leftArm = new ModuleArm(LArm, EnumArm.Left, EnumRotation.x, legRotationLimit, legspeed);
		ModuleArm rightArm = new ModuleArm(RArm, EnumArm.Right, EnumRotation.x, legRotationLimit,
				legspeed);
		ModuleLeg leftLeg = new ModuleLeg(LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x,
				legRotationLimit, legspeed);
		ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x,
				legRotationLimit, legspeed);
		
		// The two null arguments fill the second and last SkeletonBiped slots. Only the body, two
		// arms and two legs are supplied.
		skeleton = new SkeletonBiped(Body, null, leftArm, rightArm, leftLeg, rightLeg, null);
	}
	
	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		// scale is reassigned on every call, after super.func_78088_a has already run with
		// whatever value scale held before.
		scale = 0.135F;
		
		Body.func_78785_a(scaleFactor);
	}
	
	/**
	 * Copies x, y and z into the three rotation fields in that order, overwriting earlier values.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x; model.field_78796_g = y; model.field_78808_h = z;
	}
	
	/**
	 * The body is empty, so the call from func_78088_a leaves every part as it was.
	 */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor) {
	}
}
