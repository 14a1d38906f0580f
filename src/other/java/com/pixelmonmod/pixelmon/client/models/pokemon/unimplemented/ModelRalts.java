/*
 * Builds a client-side model for Ralts from its SMD model and animates it through a biped
 * skeleton. The skeleton's head, arm and leg modules are bound to bones looked up by name in the
 * mesh. The body renderer wraps the mesh and has its pivot set at y 21.442. Rendering runs the
 * superclass pass, then draws the body with the given scale.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.unimplemented;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelRalts extends PixelmonModelSmd
{
	PixelmonModelRenderer body;
	
	public ModelRalts()
	{
		body = new PixelmonModelRenderer(this, "body");
		
		ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Ralts.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.func_78793_a(0, 21.442f, 0);
		
		this.theModel = model;		
		
		// Each limit is shared by both sides, so changing one value alters left and right
		// together. Arms get 80 with .35, and legs get 20 with 1.
		float legLimit = 20;
		float armLimit = 80;
		// The bone names must match those in the Ralts mesh. The final null leaves the skeleton's
		// last slot empty. Both legs are built with InPhase, so they share one phase setting
		// rather than taking opposite ones.
		this.skeleton = new SkeletonBiped(body, 
				new ModuleHead(theModel.body.getBoneByName("head")),
				new ModuleArm(theModel.body.getBoneByName("arm_L"), EnumArm.Left, EnumRotation.x, armLimit, .35f),
				new ModuleArm(theModel.body.getBoneByName("arm_R"), EnumArm.Right, EnumRotation.x, armLimit, .35f),
				new ModuleLeg(theModel.body.getBoneByName("leg_L"), EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legLimit, 1f),
				new ModuleLeg(theModel.body.getBoneByName("leg_R"), EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legLimit, 1f), 
				null);
	}
	
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		body.func_78785_a(f5);
	}
}
