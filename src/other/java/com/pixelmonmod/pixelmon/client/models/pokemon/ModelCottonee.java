/*
 * Builds Cottonee's render model from three OBJ meshes, a body and two leaves, and animates them
 * from ageInTicks. The constructor loads the meshes, gives the leaves to Body, flips Body by 180
 * degrees and wraps it in a SkeletonBird. Each render call passes the inherited work to the
 * superclass, draws Body, then recomputes Body's height and the tilt of Body and both leaves.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelCottonee extends PixelmonModelBase {
	PixelmonModelRenderer Body;
	PixelmonModelRenderer LLeaf;
	PixelmonModelRenderer RLeaf;

	public ModelCottonee() {
		field_78090_t = 64;
		field_78089_u = 32;
		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0F, 24.1F, 0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cottonee/CottoneeBody.obj"))));
		
		LLeaf = new PixelmonModelRenderer(this, 0, 0);
		LLeaf.func_78793_a(2.2F, 3.3F, 0F);
		LLeaf.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cottonee/CottoneeLLeaf.obj"))));
	
		RLeaf = new PixelmonModelRenderer(this, 0, 0);
		RLeaf.func_78793_a(-2.2F, 3.3F, 0F);
		RLeaf.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/cottonee/CottoneeRLeaf.obj"))));
		
		Body.func_78792_a(LLeaf);
		Body.func_78792_a(RLeaf);
		
		// 180 degrees is π ≈ 3.1416 radians, stored through setRotation in the field that takes
		// its x argument; y and z are set to 0.
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		setRotation(Body, radians, 0F, 0F);
		
		// Body is the only part given to the skeleton; all six other arguments are null.
		skeleton = new SkeletonBird(Body, null, null, null, null, null, null);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		// The scale is set on every render, after super.func_78088_a has already run for this
		// frame.
		this.scale = 0.8F;
		// Body is drawn before the height and tilt below are updated, so those values first show
		// on the next render.
		Body.func_78785_a(scaleFactor);
		// Height is 15 − 0.5·func_76134_b(ageInTicks·0.075), so it varies with age at a rate of
		// 0.075 per tick, slower than the leaves' 0.1.
		Body.func_78793_a(0F, -0.5F*MathHelper.func_76134_b((float)(ageInTicks*0.075f)) + 15F, 0F);
		// This writes the field that setRotation fills from its z argument. It is
		// func_76134_b(0.6109), the 35-degree term, times 0.2·π·0.25 ≈ 0.157, times
		// func_76134_b(ageInTicks·0.05).
		Body.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35))*0.2F*MathHelper.func_76134_b((float)(ageInTicks*0.05f))*(float)Math.PI*0.25F;
		
		LLeaf.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35))*0.2F*MathHelper.func_76134_b((float)(ageInTicks*0.1f))*(float)Math.PI*0.25F;
		// Same formula as LLeaf but negated, so the two leaves tilt by equal and opposite amounts
		// at every age.
		RLeaf.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35))*0.2F*MathHelper.func_76134_b((float)(ageInTicks*0.1f))*(float)Math.PI*0.25F;
		
	}

	private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * The body is empty, so the call in func_78088_a has no effect.
	 */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor) {
	}
}
