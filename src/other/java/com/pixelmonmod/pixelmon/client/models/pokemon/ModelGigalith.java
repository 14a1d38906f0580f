/*
 * Builds a Gigalith model from OBJ meshes. A body part holds a head and four feet, all attached
 * through func_78792_a. The body is turned 180 degrees about x. The head gets a ModuleHead and
 * each foot a ModuleLeg swinging about x, and all five modules go into a SkeletonQuadruped stored
 * in the base class. Rendering runs the base class first and then draws the body part.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelGigalith extends PixelmonModelBase {
   /**
    * Root part; the head and all four feet are attached to it, and only it is drawn directly.
    */
   PixelmonModelRenderer Body;
   PixelmonModelRenderer footFL;
   PixelmonModelRenderer footFR;
   PixelmonModelRenderer head;
   PixelmonModelRenderer footBL;
   PixelmonModelRenderer footBR;

   public ModelGigalith() {
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      this.Body = new PixelmonModelRenderer(this, "Body");
      this.Body.func_78793_a(0.0F, 23.6F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/gigalith/GigalithBody.obj"))));
      this.footFL = new PixelmonModelRenderer(this, 0, 0);
      // Front feet sit at x = ±3.6, y = 4.5, z = 4.15, and back feet at the same x and y with z =
      // -4.2, so left and right mirror each other.
      this.footFL.func_78793_a(3.6F, 4.5F, 4.15F);
      this.footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/gigalith/GigalithFLLeg.obj"))));
      this.footFR = new PixelmonModelRenderer(this, 0, 0);
      this.footFR.func_78793_a(-3.6F, 4.5F, 4.15F);
      this.footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/gigalith/GigalithFRLeg.obj"))));
      this.footBL = new PixelmonModelRenderer(this, 0, 0);
      this.footBL.func_78793_a(3.6F, 4.5F, -4.2F);
      this.footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/gigalith/GigalithBLLeg.obj"))));
      this.footBR = new PixelmonModelRenderer(this, 0, 0);
      this.footBR.func_78793_a(-3.6F, 4.5F, -4.2F);
      this.footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/gigalith/GigalithBRLeg.obj"))));
      this.head = new PixelmonModelRenderer(this, 0, 0);
      // Head placed at y = 10.5 on the centre line.
      this.head.func_78793_a(0.0F, 10.5F, 0.0F);
      this.head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/gigalith/GigalithHead.obj"))));
      // The head and feet are attached only after each one has its position and mesh.
      this.Body.func_78792_a(this.head);
      this.Body.func_78792_a(this.footFL);
      this.Body.func_78792_a(this.footFR);
      this.Body.func_78792_a(this.footBL);
      this.Body.func_78792_a(this.footBR);
      // Shared by all four leg modules: speed 0.4 and a rotation limit of 0.3.
      float legspeed = 0.4F;
      float legRotationLimit = 0.3F;
      int degrees = 180;
      // 180 degrees gives π (about 3.1416) radians for the body's x rotation.
      float radians = (float)Math.toRadians((double)degrees);
      this.setRotation(this.Body, radians, 0.0F, 0.0F);
      // The head module wraps the head part and fills the skeleton's head slot below.
      ModuleHead headModule = new ModuleHead(this.head);
      // Each foot is paired with its own EnumLeg position, and all four use OutPhase on the x axis
      // with the shared limit and speed.
      ModuleLeg leftLegModule = new ModuleLeg(this.footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg rightLegModule = new ModuleLeg(this.footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg backLeft = new ModuleLeg(this.footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      ModuleLeg backRight = new ModuleLeg(this.footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
      // Only the last slot is null; the head and all four legs are filled in.
      this.skeleton = new SkeletonQuadruped(this.Body, headModule, leftLegModule, rightLegModule, backLeft, backRight, null);
   }

   @Override
   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
      // Base-class rendering comes first, then setRotationAngles, then the body part at
      // scaleFactor.
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.Body.func_78785_a(scaleFactor);
      this.scale = 1.35F;
   }

   /**
    * Writes a part's three rotation fields directly in x, y, z order; used once, for the body
    * flip.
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
