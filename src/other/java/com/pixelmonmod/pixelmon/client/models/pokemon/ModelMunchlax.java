/*
 * Builds a Munchlax model from six .obj meshes and animates it through a biped skeleton that has
 * no tail. The constructor makes each PixelmonModelRenderer part, passes both arms, both legs and
 * Head to Body through func_78792_a, turns Body by 180 degrees and wraps the parts in head, arm
 * and leg modules for SkeletonBiped. Each func_78088_a call runs the superclass version, then sets
 * scale to 0.85 and calls Body's func_78785_a.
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

public class ModelMunchlax extends PixelmonModelBase {
   PixelmonModelRenderer Body;
   PixelmonModelRenderer Head;
   PixelmonModelRenderer LArm;
   PixelmonModelRenderer RArm;
   PixelmonModelRenderer LLeg;
   PixelmonModelRenderer RLeg;

   public ModelMunchlax() {
      super();
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      this.Body = new PixelmonModelRenderer(this, "Body");
      this.Body.func_78793_a(0.0F, 24.1F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/munchlax/MunchlaxBody.obj"))));
      this.Head = new PixelmonModelRenderer(this, 0, 0);
      this.Head.func_78793_a(0.0F, 5.2F, 0.6F);
      this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/munchlax/MunchlaxHead.obj"))));
      this.LArm = new PixelmonModelRenderer(this, 0, 0);
      // The arms mirror each other on the first value at +2.0 and -2.0, sharing 4.5 and 0.7 for
      // the other two.
      this.LArm.func_78793_a(2.0F, 4.5F, 0.7F);
      this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/munchlax/MunchlaxLArm.obj"))));
      this.RArm = new PixelmonModelRenderer(this, 0, 0);
      this.RArm.func_78793_a(-2.0F, 4.5F, 0.7F);
      this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/munchlax/MunchlaxRArm.obj"))));
      this.LLeg = new PixelmonModelRenderer(this, 0, 0);
      // The legs take 0.0 as their second value and mirror on the first, at +2.315 and -2.315.
      this.LLeg.func_78793_a(2.315F, 0.0F, 0.99F);
      this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/munchlax/MunchlaxLLeg.obj"))));
      this.RLeg = new PixelmonModelRenderer(this, 0, 0);
      this.RLeg.func_78793_a(-2.315F, 0.0F, 0.99F);
      this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/munchlax/MunchlaxRLeg.obj"))));
      this.Body.func_78792_a(this.LArm);
      this.Body.func_78792_a(this.RArm);
      this.Body.func_78792_a(this.LLeg);
      this.Body.func_78792_a(this.RLeg);
      this.Body.func_78792_a(this.Head);
      // 180 degrees becomes about 3.1415927 radians, which setRotation writes into Body's
      // field_78795_f with zero for the other two fields.
      int degrees = 180;
      float radians = (float)Math.toRadians((double)degrees);
      this.setRotation(this.Body, radians, 0.0F, 0.0F);
      // legspeed 0.2 and legRotationLimit 0.4 feed the leg modules only; the arm modules repeat
      // 0.4 and 0.2 as literals, so editing these two variables does not change the arms.
      float legspeed = 0.2F;
      float legRotationLimit = 0.4F;
      ModuleHead headModule = new ModuleHead(this.Head);
      ModuleArm leftArm = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, 0.4F, 0.2F);
      ModuleArm rightArm = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, 0.4F, 0.2F);
      // Both legs use EnumPhase.InPhase with the same limit and speed, so they differ only in
      // their part and EnumLeg value.
      ModuleLeg leftLeg = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
      // The last argument is null because no tail part or ModuleTailBasic is built for this model.
      this.skeleton = new SkeletonBiped(this.Body, headModule, leftArm, rightArm, leftLeg, rightLeg, null);
   }

   /**
    * Calls the superclass version first, then setRotationAngles with the same arguments, then sets
    * scale to 0.85 before Body's func_78785_a call.
    */
   @Override
   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.scale = 0.85F;
      this.Body.func_78785_a(scaleFactor);
   }

   /**
    * Copies the three values into the part's fields as given; the constructor passes radians
    * converted from 180 degrees.
    */
   private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
   }
}
