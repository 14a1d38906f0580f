/*
 * Builds a hovering insect model from OBJ meshes under pixelmon:models/pokemon/yanmega and
 * animates it every frame. The constructor creates nineteen PixelmonModelRenderer parts and gives
 * each one its numbers through func_78793_a. It then links the parts with func_78792_a calls whose
 * chains all start at Body, sets Body's first rotation field to π, and hands Body, head and the
 * five tail pieces to a SkeletonBiped. func_78088_a runs the parent version, passes only Body to
 * func_78785_a, then rewrites Body's func_78793_a values and the field_78808_h of four wings and
 * two legs from ageInTicks.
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

public class ModelYanmega extends PixelmonModelBase {	
	/**
	 * Root of every linked chain, and the only part passed to func_78785_a; its func_78793_a
	 * values are rewritten each frame.
	 */
	PixelmonModelRenderer Body;
	PixelmonModelRenderer head;
	PixelmonModelRenderer FLLeg;
	PixelmonModelRenderer FRLeg;
	PixelmonModelRenderer MLLeg;
	PixelmonModelRenderer MRLeg;
	PixelmonModelRenderer BLLeg;
	PixelmonModelRenderer BRLeg;
	PixelmonModelRenderer FLWing;
	PixelmonModelRenderer FRWing;
	PixelmonModelRenderer MLWing;
	PixelmonModelRenderer MRWing;
	PixelmonModelRenderer BLWing;
	PixelmonModelRenderer BRWing;
	PixelmonModelRenderer Tail;
	PixelmonModelRenderer Tail2;
	PixelmonModelRenderer Tail3;
	PixelmonModelRenderer Tail4;
	PixelmonModelRenderer Tail5;

	/**
	 * Every field is assigned before any func_78792_a call uses it.
	 */
	public ModelYanmega(){
	field_78090_t = 64;
	field_78089_u = 32;


		
		// Body is the only part built with a name string instead of two ints. Its y value of 21.9
		// is also the base for the value func_78088_a sets each frame.
		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0.0F, 21.9F, 0.0F);
		Body.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaBody.obj"))));

		head = new PixelmonModelRenderer(this, 0, 0);
		head.func_78793_a(0F, 7.31F, 7.82F);
		head.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaHead.obj"))));
		
		// The front legs differ only in x, mirrored at 2.1 and -2.1. The left leg of each pair
		// loads YanmegaLLeg.obj and the right leg YanmegaRLeg.obj, so each of these mesh files
		// serves three parts.
		FLLeg = new PixelmonModelRenderer(this, 0, 0);
		FLLeg.func_78793_a(2.1F, 6.177F, 6.0F);
		FLLeg.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaLLeg.obj"))));
		FRLeg = new PixelmonModelRenderer(this, 0, 0);
		FRLeg.func_78793_a(-2.1F, 6.177F, 6.0F);
		FRLeg.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaRLeg.obj"))));
		
		// The middle and back leg pairs use the same numbers on both sides. They differ only
		// through the mirrored front legs they are linked under below: ML under FL, and BL under
		// ML.
		MLLeg = new PixelmonModelRenderer(this, 0, 0);
		MLLeg.func_78793_a(0.0F, 0.163F, -1.98F);
		MLLeg.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaLLeg.obj"))));
		MRLeg = new PixelmonModelRenderer(this, 0, 0);
		MRLeg.func_78793_a(0.0F, 0.163F, -1.98F);
		MRLeg.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaRLeg.obj"))));
		
		BLLeg = new PixelmonModelRenderer(this, 0, 0);
		BLLeg.func_78793_a(0.0F, 0.12F, -1.93F);
		BLLeg.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaLLeg.obj"))));
		BRLeg = new PixelmonModelRenderer(this, 0, 0);
		BRLeg.func_78793_a(0.0F, 0.12F, -1.93F);
		BRLeg.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaRLeg.obj"))));

		// All six wings get setTransparent(0.4F). The front and middle pairs share the FLWing and
		// FRWing meshes.
		FLWing = new PixelmonModelRenderer(this, 0, 0);
		FLWing.func_78793_a(0.0F, 8.07F, 5.98F);
		FLWing.setTransparent(0.4F);
		FLWing.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaFLWing.obj"))));
		FRWing = new PixelmonModelRenderer(this, 0, 0);
		FRWing.func_78793_a(0.0F, 8.07F, 5.98F);
		FRWing.setTransparent(0.4F);
		FRWing.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaFRWing.obj"))));
		
		MLWing = new PixelmonModelRenderer(this, 0, 0);
		MLWing.func_78793_a(0.0F, 0.0F, -2.636F);
		MLWing.setTransparent(0.4F);
		MLWing.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaFLWing.obj"))));
		MRWing = new PixelmonModelRenderer(this, 0, 0);
		MRWing.func_78793_a(0.0F, 0.0F, -2.636F);
		MRWing.setTransparent(0.4F);
		MRWing.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaFRWing.obj"))));
		
		// Only the back pair has its own BLWing and BRWing meshes, mirrored in x at 0.6 and -0.6.
		BLWing = new PixelmonModelRenderer(this, 0, 0);
		BLWing.func_78793_a(0.6F, 0.0F, -0.65F);
		BLWing.setTransparent(0.4F);
		BLWing.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaBLWing.obj"))));
		BRWing = new PixelmonModelRenderer(this, 0, 0);
		BRWing.func_78793_a(-0.6F, 0.0F, -0.65F);
		BRWing.setTransparent(0.4F);
		BRWing.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaBRWing.obj"))));
		
		// Tail starts a five-piece chain. After the first piece, the z values are -2.573, -3.179,
		// -3.133 and -2.97.
		Tail = new PixelmonModelRenderer(this, 0, 0);
		Tail.func_78793_a(0.0F, 7.226F, 0.085F);
		Tail.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaTail1.obj"))));
		
		Tail2 = new PixelmonModelRenderer(this, 0, 0);
		Tail2.func_78793_a(0.0F, 0.0F, -2.573F);
		Tail2.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaTail2.obj"))));
		
		Tail3 = new PixelmonModelRenderer(this, 0, 0);
		Tail3.func_78793_a(0.0F, 0.0F, -3.179F);
		Tail3.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaTail3.obj"))));
		
		Tail4 = new PixelmonModelRenderer(this, 0, 0);
		Tail4.func_78793_a(0.0F, 0.0F, -3.133F);
		Tail4.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaTail4.obj"))));
		
		Tail5 = new PixelmonModelRenderer(this, 0, 0);
		Tail5.func_78793_a(0.0F, 0.0F, -2.97F);
		Tail5.addCustomModel(new ModelCustomWrapper(
				ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanmega/YanmegaTail5.obj"))));

		Body.func_78792_a(head);

		Body.func_78792_a(FLLeg);
		Body.func_78792_a(FRLeg);
		FLLeg.func_78792_a(MLLeg);
		FRLeg.func_78792_a(MRLeg);
		MLLeg.func_78792_a(BLLeg);
		MRLeg.func_78792_a(BRLeg);

		Body.func_78792_a(FLWing);
		Body.func_78792_a(FRWing);
		FLWing.func_78792_a(MLWing);
		FRWing.func_78792_a(MRWing);
		// The back wings are linked under Tail5, the last tail piece, not under Body or the middle
		// wings.
		Tail5.func_78792_a(BLWing);
		Tail5.func_78792_a(BRWing);
		
		Body.func_78792_a(Tail);
		Tail.func_78792_a(Tail2);
		Tail2.func_78792_a(Tail3);
		Tail3.func_78792_a(Tail4);
		Tail4.func_78792_a(Tail5);

		// Flip the whole model around the X axis
		int degrees = 180;
		// 180 degrees gives π, about 3.1416. setRotation writes it to Body's field_78795_f and
		// zeroes field_78796_g and field_78808_h.
		float radians =  (float) Math.toRadians(degrees);
		 setRotation(Body, radians, 0, 0);

		// The array lists the tail pieces in the same order as the chain built above, from Tail to
		// Tail5.
		ModuleTailSegmented tailModule = new ModuleTailSegmented(this.Body, 0, 0f, 0f, 0.6f, 0.05f, 0, new ModelRenderer[] {Tail, Tail2, Tail3, Tail4,
				Tail5});
		ModuleHead headModule = new ModuleHead(this.head);

		// Only the head and tail modules are supplied; the four middle arguments are null. scale
		// is fixed at 1.0.
		this.skeleton = new SkeletonBiped(this.Body, headModule, null, null, null, null, tailModule);
		this.scale = 1.0f;
}

/**
 * Each frame, the parent's func_78088_a runs first, then the empty setRotationAngles, then Body
 * goes to func_78785_a. After that, Body's y is reset to 21.9 plus 0.5 times
 * func_76134_b(ageInTicks * 0.25F). The wing and leg fields depend on ageInTicks alone, so
 * limbSwing, netHeadYaw and headPitch do not affect them.
 */
@Override
public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
		float headPitch, float scale) {
	super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
	this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
         Body.func_78785_a(scale);
	// Gentle hovering bob
	Body.func_78793_a(0.0F, 21.9F+ (0.5F * MathHelper.func_76134_b(ageInTicks * 0.25F)), 0.0F);
	// func_76134_b of Math.toRadians(35), about 0.611 rad, is the same on every call, so only the
	// ageInTicks * 3F term varies. The other factors scale it by 0.5 × π × 0.25 ≈ 0.393. The right
	// wing gets the negated value, which keeps the pair mirrored.
	FLWing.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.5F * MathHelper.func_76134_b(ageInTicks*3F) * (float)Math.PI * 0.25F;
	FRWing.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.5F * MathHelper.func_76134_b(ageInTicks*3F) * (float)Math.PI * 0.25F;
	
	// The back wings repeat the front formula exactly, so all four move in step. The middle wings
	// get no value here.
	BLWing.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.5F * MathHelper.func_76134_b(ageInTicks*3F) * (float)Math.PI * 0.25F;
	BRWing.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.5F * MathHelper.func_76134_b(ageInTicks*3F) * (float)Math.PI * 0.25F;
	
	// Same shape as the wing formula, but with 0.2 × π × 0.25 ≈ 0.157 and argument ageInTicks *
	// 0.1F, thirty times slower than the wings. Only the front legs are set.
	FLLeg.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.2F * MathHelper.func_76134_b(ageInTicks*0.1F) * (float)Math.PI * 0.25F;
	FRLeg.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35)) * 0.2F * MathHelper.func_76134_b(ageInTicks*0.1F) * (float)Math.PI * 0.25F;

}


        /**
         * Overwrites all three rotation fields of the given part with x, y and z.
         */
        private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
        {
                model.field_78795_f = x;
                model.field_78796_g = y;
                model.field_78808_h = z;
        }
        
        public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {

        }
}
