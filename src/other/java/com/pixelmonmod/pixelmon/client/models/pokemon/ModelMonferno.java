/*
 * Builds a biped model out of seven OBJ parts that are loaded one by one, then wires them into an
 * animation skeleton. The constructor loads each part and sets its pivot. It hangs the head, arms,
 * legs and tail under the body, turns the body half a turn about x, and wraps the parts in head,
 * arm, leg and tail modules that a SkeletonBiped receives. Each render call runs the base class
 * render, then this class's angle hook, then draws the body, which draws its children with it.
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
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelMonferno extends PixelmonModelBase {

	PixelmonModelRenderer Body;
	PixelmonModelRenderer head;
	PixelmonModelRenderer Larm;
	PixelmonModelRenderer Rarm;
	PixelmonModelRenderer Lleg;
	PixelmonModelRenderer RLeg;
	PixelmonModelRenderer Tail;
    public int ydirection;
	ModuleHead headModule;

	public ModelMonferno() {
		field_78090_t = 64;
		field_78089_u = 32;
		// Root part of the tree; the child pivots set below are measured from this pivot at y 24,
		// because each child is added to Body rather than drawn alone.
		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0F, 24F, 0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/monferno/Body.obj"))));

		head = new PixelmonModelRenderer(this, 0, 0);
		head.func_78793_a(0F, 9.95F, 0.51F);
		head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/monferno/Head.obj"))));
		
		Larm = new PixelmonModelRenderer(this, 0, 0);
		Larm.func_78793_a(1.044F, 9.13700F, -0.81800F);
		Larm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/monferno/LeftArm.obj"))));
		
		Rarm = new PixelmonModelRenderer(this, 0, 0);
		Rarm.func_78793_a(-1.04400F, 9.13000F, -0.81000F);
		Rarm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/monferno/RightArm.obj"))));

		Lleg = new PixelmonModelRenderer(this, 0, 0);
		Lleg.func_78793_a(1.22F, 6.07F, -0.35F);
		Lleg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/monferno/LeftLeg.obj"))));
		
		RLeg = new PixelmonModelRenderer(this, 0, 0);
		RLeg.func_78793_a(-1.22F, 6.07F, -0.35F);
		RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/monferno/RightLeg.obj"))));
		
		Tail = new PixelmonModelRenderer(this, 0, 0);
		Tail.func_78793_a(0F, 4.87F, -1.76F);
		Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/monferno/Tail.obj"))));
		
		// With every other part a child of Body, the single Body render draws the whole model, and
		// the turn given to Body also turns each child.
		Body.func_78792_a(head);

		Body.func_78792_a(Larm);
		Body.func_78792_a(Rarm);
		
		Body.func_78792_a(Lleg);
		Body.func_78792_a(RLeg);
		

		Body.func_78792_a(Tail);
		
		// 180 degrees becomes about 3.1416 radians (pi), a half turn about x that flips the whole
		// part tree in y and z.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);

		setRotation(Body, radians, 0.0f, 0.0f);
        // One speed is shared by the arms, legs and tail. The 0.8 limit goes to both legs, in the
        // same slot where the arms get 0.3.
        float legspeed = 0.5f;
        float legRotationLimit = 0.8f;
		// Kept in a field, unlike the other modules, because the render method writes its
		// ydirection on every call.
		this.headModule = new ModuleHead(head);
        ModuleArm leftArm = new ModuleArm(Larm, EnumArm.Left, EnumRotation.x, 0.3f, legspeed);
        ModuleArm rightArm = new ModuleArm(Rarm, EnumArm.Right, EnumRotation.x, 0.3f, legspeed);

        // The two legs differ only in part and side; they share the same phase setting, limit and
        // speed.
        ModuleLeg leftLeg = new ModuleLeg(Lleg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLeg = new ModuleLeg(RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);

        ModuleTailBasic tailModule = new ModuleTailBasic(Tail, 0.2f, 0.05f, legspeed);

        // The skeleton gets the body root and all six modules, and after the constructor ends the
        // local modules can be reached only through it.
        this.skeleton = new SkeletonBiped(Body, this.headModule, leftArm, rightArm, leftLeg, rightLeg, tailModule);
		
		scale = 1F;

	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
		// Base render comes first, then the angle hook, so angles the hook writes are the last
		// ones set before Body is drawn.
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		Body.func_78785_a(scaleFactor);
		// Assigned on every render call, after Body has already been drawn.
		this.headModule.ydirection = -1;

	}

	/**
	 * Writes all three rotation fields in one call; in this class it is used only for the body's
	 * half turn.
	 */
	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Its body is empty, so the call from the render method leaves every part's angles as they
	 * are.
	 */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
            float scaleFactor) {

	}

}
