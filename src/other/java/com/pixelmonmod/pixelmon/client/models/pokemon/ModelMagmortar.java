/*
 * Builds a Magmortar model from seven .obj meshes loaded through ObjLoader and hands them to a
 * biped skeleton for animation. The constructor creates one PixelmonModelRenderer per part, gives
 * each three values through func_78793_a and a mesh, passes Head, both arms, both legs and Tail to
 * Body through func_78792_a, turns Body by 180 degrees, and wraps the parts in head, arm, leg and
 * tail modules that SkeletonBiped receives. Each call to func_78088_a runs the superclass version
 * first, then sets scale and calls Body's func_78785_a.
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

public class ModelMagmortar extends PixelmonModelBase {
   /**
    * Body is the part given straight to SkeletonBiped and the one whose func_78785_a is called;
    * the other six are handed to Body and to their modules.
    */
   PixelmonModelRenderer Body;
   PixelmonModelRenderer Head;
   PixelmonModelRenderer LArm;
   PixelmonModelRenderer RArm;
   PixelmonModelRenderer LLeg;
   PixelmonModelRenderer RLeg;
   PixelmonModelRenderer Tail;

   public ModelMagmortar() {
      super();
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      // Body alone is built with a name string; every other part uses the (this, 0, 0)
      // constructor.
      this.Body = new PixelmonModelRenderer(this, "Body");
      this.Body.func_78793_a(0.0F, 24.1F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magmortar/MagmortarBody.obj"))));
      this.Head = new PixelmonModelRenderer(this, 0, 0);
      this.Head.func_78793_a(0.0F, 14.0F, 0.2F);
      this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magmortar/MagmortarHead.obj"))));
      this.LArm = new PixelmonModelRenderer(this, 0, 0);
      this.LArm.func_78793_a(2.5F, 13.5F, 0.0F);
      this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magmortar/MagmortarLArm.obj"))));
      this.RArm = new PixelmonModelRenderer(this, 0, 0);
      this.RArm.func_78793_a(-2.5F, 13.5F, 0.0F);
      this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magmortar/MagmortarRArm.obj"))));
      this.LLeg = new PixelmonModelRenderer(this, 0, 0);
      this.LLeg.func_78793_a(5.04F, 8.5F, 0.0F);
      this.LLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magmortar/MagmortarLLeg.obj"))));
      this.RLeg = new PixelmonModelRenderer(this, 0, 0);
      this.RLeg.func_78793_a(-5.04F, 8.5F, 0.0F);
      this.RLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magmortar/MagmortarRLeg.obj"))));
      this.Tail = new PixelmonModelRenderer(this, 0, 0);
      this.Tail.func_78793_a(0.0F, 6.95F, -4.0F);
      this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/magmortar/MagmortarTail.obj"))));
      // No part is passed to any part other than Body, so Body is the single part the rest are
      // handed to.
      this.Body.func_78792_a(this.Head);
      this.Body.func_78792_a(this.LArm);
      this.Body.func_78792_a(this.RArm);
      this.Body.func_78792_a(this.LLeg);
      this.Body.func_78792_a(this.RLeg);
      this.Body.func_78792_a(this.Tail);
      // Math.toRadians(180) gives about 3.1415927, which setRotation writes into Body's
      // field_78795_f with the other two fields set to zero.
      int degrees = 180;
      float radians = (float)Math.toRadians((double)degrees);
      this.setRotation(this.Body, radians, 0.0F, 0.0F);
      // legspeed 0.4 is shared by both arm and both leg modules. The arms take a literal 0.6 where
      // the legs take legRotationLimit, which also holds 0.6, so changing legRotationLimit alone
      // leaves the arms unchanged.
      float legspeed = 0.4F;
      float legRotationLimit = 0.6F;
      ModuleHead head = new ModuleHead(this.Head);
      ModuleArm leftArm = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, 0.6F, legspeed);
      ModuleArm rightArm = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, 0.6F, legspeed);
      // Both legs get EnumPhase.InPhase and identical limit and speed, so the two leg modules
      // differ only in their part and EnumLeg value.
      ModuleLeg leftLeg = new ModuleLeg(this.LLeg, EnumLeg.FrontLeft, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg rightLeg = new ModuleLeg(this.RLeg, EnumLeg.FrontRight, EnumPhase.InPhase, EnumRotation.x, legRotationLimit, legspeed);
      // The tail module gets 0.0, 0.1 and 0.25; the 0.25 is its own literal, not legspeed.
      ModuleTailBasic tailModule = new ModuleTailBasic(this.Tail, 0.0F, 0.1F, 0.25F);
      this.skeleton = new SkeletonBiped(this.Body, head, leftArm, rightArm, leftLeg, rightLeg, tailModule);
   }

   /**
    * Runs the superclass version before anything else, then setRotationAngles, then assigns scale
    * 1.2 ahead of Body's func_78785_a call with the given scaleFactor.
    */
   @Override
   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.scale = 1.2F;
      this.Body.func_78785_a(scaleFactor);
   }

   /**
    * Writes the three angles into the part's fields without conversion, so the constructor passes
    * radians already converted from 180 degrees.
    */
   private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
   }
}
