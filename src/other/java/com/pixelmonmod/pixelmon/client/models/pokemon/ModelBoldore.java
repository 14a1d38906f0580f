/*
 * Builds a three-footed Boldore model from OBJ meshes: one body part with two front feet and one
 * back foot attached to it through func_78792_a. The body is turned 180 degrees about x, and each
 * foot gets a ModuleLeg that swings about x. The three leg modules go into a SkeletonQuadruped
 * stored in the base class. The render pass lets the base class run first and then draws only the
 * body part at the given scale factor.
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

public class ModelBoldore extends PixelmonModelBase {
   /**
    * Root part that holds the three feet; it is the only part drawn directly in func_78088_a.
    */
   PixelmonModelRenderer Body;
   PixelmonModelRenderer footFL;
   PixelmonModelRenderer footFR;
   PixelmonModelRenderer footB;

   public ModelBoldore() {
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      this.Body = new PixelmonModelRenderer(this, "Body");
      this.Body.func_78793_a(0.0F, 20.4F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/boldore/BoldoreBody.obj"))));
      this.footFL = new PixelmonModelRenderer(this, 0, 0);
      // The front feet mirror each other at x = ±4.3 and z = 2.6, while the back foot sits centred
      // at x = 0 and z = -4.2.
      this.footFL.func_78793_a(4.3F, 0.0F, 2.6F);
      this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/boldore/BoldoreLLeg.obj"))));
      this.footFR = new PixelmonModelRenderer(this, 0, 0);
      this.footFR.func_78793_a(-4.3F, 0.0F, 2.6F);
      this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/boldore/BoldoreRLeg.obj"))));
      this.footB = new PixelmonModelRenderer(this, 0, 0);
      this.footB.func_78793_a(0.0F, 0.0F, -4.2F);
      this.footB.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/boldore/BoldoreBLeg.obj"))));
      // The feet are registered on Body here, after each one has its position and mesh.
      this.Body.func_78792_a(this.footFL);
      this.Body.func_78792_a(this.footFR);
      this.Body.func_78792_a(this.footB);
      // Shared by all three leg modules: 0.4 for swing speed and 0.4 for rotation limit.
      float legspeed = 0.4F;
      float legRotationLimit = 0.4F;
      int degrees = 180;
      // 180 degrees becomes π (about 3.1416) radians, stored as the body's x rotation.
      float radians = (float)Math.toRadians((double)degrees);
      this.setRotation(this.Body, radians, 0.0F, 0.0F);
      // Every leg uses the x axis, the OutPhase setting, and the same limit and speed, so all
      // three feet swing with one amplitude and rate.
      ModuleLeg leftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg rightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg back = new ModuleLeg(this.footB, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      // The head slot and the last two slots are null, so the skeleton gets only the three leg
      // modules.
      this.skeleton = new SkeletonQuadruped(this.Body, null, leftLegModule, rightLegModule, back, null, null);
      // Stored in the base class field scale; this model sets it only in the constructor.
      this.scale = 1.8F;
   }

   @Override
   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
      // Order: base-class rendering, then setRotationAngles, then the body part at scaleFactor.
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.Body.func_78785_a(scaleFactor);
   }

   /**
    * Writes a part's three rotation fields directly in x, y, z order; here it is used once, for
    * the body flip.
    */
   private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   /**
    * The body is empty, so calling this changes no part angles.
    */
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
   }
}
