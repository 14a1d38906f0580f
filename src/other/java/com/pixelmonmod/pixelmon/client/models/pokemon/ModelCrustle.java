/*
 * Builds Crustle's render model from nine OBJ meshes: a body, two arms and six feet. The
 * constructor places each part and gives the arms and the three left feet to Body. Each right foot
 * goes to the left foot of the same row. Body is flipped 180 degrees, and one ModuleLeg is made
 * for each left foot; these go into a SkeletonQuadruped. Each render call runs the superclass,
 * draws Body, sets the scale and swings the two arms in opposite directions based on ageInTicks.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelCrustle extends PixelmonModelBase {
	PixelmonModelRenderer Body;
	PixelmonModelRenderer footFL;
	PixelmonModelRenderer footFR;
	PixelmonModelRenderer footBL;
	PixelmonModelRenderer footBR;
	PixelmonModelRenderer footML;
	PixelmonModelRenderer footMR;
	PixelmonModelRenderer LArm;
	PixelmonModelRenderer RArm;

	public ModelCrustle() {
		field_78090_t = 64;
		field_78089_u = 32;
		Body = new PixelmonModelRenderer(this, "Body");
		Body.func_78793_a(0F, 24.1F, 0F);
		Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/crustle/CrustleBody.obj"))));

		footFL = new PixelmonModelRenderer(this, 0, 0);
		footFL.func_78793_a(1.274F, 0.97F, -0.12F);
		footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/crustle/CrustleFLLeg.obj"))));
		
		footFR = new PixelmonModelRenderer(this, 0, 0);
		// The x offset −2.548 is exactly −2 times footFL's 1.274, with y and z at 0. footFR is
		// handed to footFL rather than to Body. footBR (−2.510 = −2×1.255) and footMR (−2.660 =
		// −2×1.33) follow the same pattern.
		footFR.func_78793_a(-2.548F, 0F, 0F);
		footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/crustle/CrustleFRLeg.obj"))));
		
		footBL = new PixelmonModelRenderer(this, 0, 0);
		footBL.func_78793_a(1.255F, 0.97F, -2.331F);
		footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/crustle/CrustleBLLeg.obj"))));
		
		footBR = new PixelmonModelRenderer(this, 0, 0);
		footBR.func_78793_a(-2.510F, 0F, 0F);
		footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/crustle/CrustleBRLeg.obj"))));

		footML = new PixelmonModelRenderer(this, 0, 0);
		footML.func_78793_a(1.33F, 0.97F, -1.094F);
		footML.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/crustle/CrustleMLLeg.obj"))));
		
		footMR = new PixelmonModelRenderer(this, 0, 0);
		footMR.func_78793_a(-2.660F, 0F, 0F);
		footMR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/crustle/CrustleMRLeg.obj"))));

		LArm = new PixelmonModelRenderer(this, 0, 0);
		LArm.func_78793_a(1.5F, 1.32F, 0.44F);
		LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/crustle/CrustleLArm.obj"))));
	
		RArm = new PixelmonModelRenderer(this, 0, 0);
		RArm.func_78793_a(-1.5F, 1.32F, 0.44F);
		RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/crustle/CrustleRArm.obj"))));

		// Body receives only the arms and the left feet; each right foot is passed to its left
		// counterpart in the same row.
		Body.func_78792_a(LArm);
		Body.func_78792_a(RArm);
		Body.func_78792_a(footFL);
		Body.func_78792_a(footBL);
		Body.func_78792_a(footML);
		footFL.func_78792_a(footFR);
		footML.func_78792_a(footMR);
		footBL.func_78792_a(footBR);

		// These two values are shared by all three leg modules, so changing them alters every leg
		// at once.
		float legspeed = 0.2f;
		float legRotationLimit = 0.3f;
		
		int degrees = 180;
		float radians = (float) Math.toRadians(degrees);
		// 180 degrees becomes π ≈ 3.1416 radians in Body's x field, as in the Cottonee model.
		setRotation(Body, radians, 0F, 0F);
		
		// All three modules use OutPhase, rotation about x, limit 0.3 and speed 0.2. Only the left
		// feet get modules; the right feet have none of their own.
		ModuleLeg FLegModule = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg MLegModule = new ModuleLeg(footML, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
		ModuleLeg BLegModule = new ModuleLeg(footBL, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
		
		// The three modules fill the third to fifth arguments; the second, sixth and seventh are
		// null.
		skeleton = new SkeletonQuadruped(Body, null, FLegModule, MLegModule, BLegModule, null, null);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor) {
		super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
		// Body is drawn before scale becomes 2.8 and before the arm angles are updated, so those
		// values first apply on the next render.
		Body.func_78785_a(scaleFactor);
		this.scale = 2.8F;
		// This writes the field that setRotation fills from its y argument. It is the 35-degree
		// term times 0.2 times func_76134_b(ageInTicks·0.1), with no π·0.25 factor.
		LArm.field_78796_g = MathHelper.func_76134_b((float)Math.toRadians(35))*0.2F*MathHelper.func_76134_b((float)(ageInTicks*0.1f));
		// Negating LArm's value keeps the two arms turned by equal and opposite amounts.
		RArm.field_78796_g = -MathHelper.func_76134_b((float)Math.toRadians(35))*0.2F*MathHelper.func_76134_b((float)(ageInTicks*0.1f));
	}

	/**
	 * Writes all three angle fields at once; the constructor uses it only for Body.
	 */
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
