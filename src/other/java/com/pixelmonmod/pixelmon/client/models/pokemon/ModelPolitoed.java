/*
 * Builds a client model from seven renderer parts, each backed by an OBJ mesh loaded from a
 * pixelmon resource path, and links them into a tree rooted at Body. The constructor sets each
 * part's offset, passes the limbs and head to Body and HeadP to Head, and turns Body by 180
 * degrees about x. It then hands the parts to a SkeletonBiped made of head, arm and leg modules.
 * Each render call runs the base class, sets scale, passes scaleFactor to Body, and then writes
 * HeadP's angle from ageInTicks.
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

public class ModelPolitoed extends PixelmonModelBase
{
	/**
	 * Root of the part tree: the render call is made only on Body, and every other part is passed
	 * down from it.
	 */
	PixelmonModelRenderer Body;
	PixelmonModelRenderer Head;
	PixelmonModelRenderer LArm;
	PixelmonModelRenderer RArm;
	PixelmonModelRenderer LLeg;
	PixelmonModelRenderer RLeg;
	/**
	 * Passed to Head.func_78792_a rather than to Body's, and its field_78795_f is rewritten on
	 * every render call.
	 */
	PixelmonModelRenderer HeadP;

	public ModelPolitoed()
	{
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		// Only Body is built with a name; the other six parts use the (this, 0, 0) constructor.
		this.Body = new PixelmonModelRenderer(this, "Body");
		this.Body.func_78793_a(0.0F, 24.2f, 0.0F);
		// obj model
		this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/politoed/PolitoedBody.obj"))));

		this.Head = new PixelmonModelRenderer(this, 0, 0);
		this.Head.func_78793_a(0.0F, 6f, 0.0F);
		// obj model
		this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/politoed/PolitoedHead.obj"))));
		
		this.HeadP = new PixelmonModelRenderer(this, 0, 0);
		this.HeadP.func_78793_a(0.0F, 2.9f, 0.35f);
		// obj model
		this.HeadP.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/politoed/PolitoedHeadPart.obj"))));

		this.LArm = new PixelmonModelRenderer(this, 0, 0);
		this.LArm.func_78793_a(2f, 5f, -0.5f);
		// obj model
		this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/politoed/PolitoedLArm.obj"))));

		this.RArm = new PixelmonModelRenderer(this, 0, 0);
		this.RArm.func_78793_a(-2f, 5f, -0.5f);
		// obj model
		this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/politoed/PolitoedRArm.obj"))));

		this.LLeg = new PixelmonModelRenderer(this, 0, 0);
		this.LLeg.func_78793_a(2.1f, 3f, -1f);
		// obj model
		this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/politoed/PolitoedLLeg.obj"))));

		this.RLeg = new PixelmonModelRenderer(this, 0, 0);
		this.RLeg.func_78793_a(-2.1f, 3f, -1f);
		// obj model
		this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/politoed/PolitoedRLeg.obj"))));

		// Body receives the four limbs and Head, and Head receives HeadP, so the tree has two
		// levels below Body.
		this.Body.func_78792_a(this.LArm);
		this.Body.func_78792_a(this.RArm);
		this.Body.func_78792_a(this.LLeg);
		this.Body.func_78792_a(this.RLeg);
		this.Body.func_78792_a(this.Head);
		this.Head.func_78792_a(this.HeadP);
		// Rotations
		int degrees = 180;
		// 180 degrees becomes π, about 3.1416, which setRotation writes to Body's field_78795_f
		// with the other two angles at zero.
		float radians = (float) Math.toRadians(degrees);
		this.setRotation(this.Body, radians, 0.0F, 0.0F); // Turn 180 degrees

		// Animations
		float legspeed = 0.2F;
		float legRotationLimit = 0.4F;
		ModuleHead headModule = new ModuleHead(this.Head);
		// Both arms pass 1f / 5.0f = 0.2 and legspeed 0.2, while both legs below pass
		// EnumPhase.InPhase with limit 0.4.
		ModuleArm leftArm = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, 1f / 5.0f, legspeed);
		ModuleArm rightArm = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, 1f / 5.0f, legspeed);
		ModuleLeg leftLeg = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
		// The last argument is null, so the skeleton gets Body plus the five modules built above.
		this.skeleton = new SkeletonBiped(this.Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		// Assigned on every call, but only after super has already run.
		this.scale = 1.8f;
		this.Body.func_78785_a(scaleFactor);

		// The constants multiply to about 0.08 times the func_76134_b factor, which changes with
		// ageInTicks * 0.1. Because this runs after Body.func_78785_a, the new value is used on
		// the next call, not this one.
		this.HeadP.field_78795_f = MathHelper.func_76134_b((float) Math.toRadians(35)) * .1f * MathHelper.func_76134_b(ageInTicks * 0.1f) * (float) Math.PI * 0.25f;
	}

	/**
	 * Writes all three angle fields at once, replacing any earlier value in each.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Its body is empty, so the call in func_78088_a changes no part's fields.
	 */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
	{
	}

}
