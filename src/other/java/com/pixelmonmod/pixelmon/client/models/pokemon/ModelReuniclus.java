/*
 * Builds a Reuniclus model of three solid parts and three half-transparent covers, and animates
 * its arms directly in func_78088_a rather than through limb modules. The constructor loads each
 * mesh, passes Cover and both arms to Body and each cover to its arm, turns Body 180 degrees and
 * gives it a plain SkeletonBase. For an EntityPixelmon, func_78088_a changes Body's second
 * func_78793_a value with ageInTicks and uses two counters and two ints, keyed by the entity, to
 * decide when and how the arms swing.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.SkeletonBase;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelReuniclus extends PixelmonModelBase {
   PixelmonModelRenderer Body;
   PixelmonModelRenderer Cover;
   PixelmonModelRenderer LArm;
   PixelmonModelRenderer LCover;
   PixelmonModelRenderer RArm;
   PixelmonModelRenderer RCover;

   public ModelReuniclus() {
      super();
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      this.Body = new PixelmonModelRenderer(this, "Body");
      this.Body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/reuniclus/ReuniclusBody.obj"))));
      this.Cover = new PixelmonModelRenderer(this, 0, 0);
      this.Cover.func_78793_a(0.0F, 0.0F, 0.0F);
      this.Cover.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/reuniclus/ReuniclusCover.obj"))));
      this.Cover.setTransparent(0.5F);
      this.LArm = new PixelmonModelRenderer(this, 0, 0);
      this.LArm.func_78793_a(0.5F, 0.0F, 0.0F);
      this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/reuniclus/ReuniclusLArm.obj"))));
      this.LCover = new PixelmonModelRenderer(this, 0, 0);
      this.LCover.func_78793_a(0.0F, 0.0F, 0.0F);
      this.LCover.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/reuniclus/ReuniclusLCover.obj"))));
      this.LCover.setTransparent(0.5F);
      this.RArm = new PixelmonModelRenderer(this, 0, 0);
      this.RArm.func_78793_a(-0.5F, 0.0F, 0.0F);
      this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/reuniclus/ReuniclusRArm.obj"))));
      this.RCover = new PixelmonModelRenderer(this, 0, 0);
      this.RCover.func_78793_a(0.0F, 0.0F, 0.0F);
      this.RCover.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/reuniclus/ReuniclusRCover.obj"))));
      this.RCover.setTransparent(0.5F);
      this.Body.func_78792_a(this.Cover);
      this.Body.func_78792_a(this.LArm);
      this.Body.func_78792_a(this.RArm);
      // LCover and RCover go to their arms rather than to Body, keeping each cover with the arm
      // whose field_78808_h is written in func_78088_a.
      this.LArm.func_78792_a(this.LCover);
      this.RArm.func_78792_a(this.RCover);
      int degrees = 180;
      float radians = (float)Math.toRadians((double)degrees);
      this.setRotation(this.Body, radians, 0.0F, 0.0F);
      // Only Body reaches SkeletonBase; the arms get no modules, and their angles are written
      // directly in func_78088_a.
      this.skeleton = new SkeletonBase(this.Body);
      this.registerAnimationCounters();
   }

   @Override
   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
      // Within this call, Body's func_78785_a runs before scale and the Body and arm values below
      // are assigned.
      this.Body.func_78785_a(scaleFactor);
      this.scale = 1.4F;
      if (entity instanceof EntityPixelmon) {
         EntityPixelmon pixelmon = (EntityPixelmon)entity;
         // The second value is 24.0 minus func_76134_b(ageInTicks * 0.15), equal to the
         // constructor's 24.0 whenever func_76134_b returns zero.
         this.Body.func_78793_a(0.0F, -1.0F * MathHelper.func_76134_b(ageInTicks * 0.15F) + 24.0F, 0.0F);
         IncrementingVariable animationCounterLeft = this.getCounter(0, pixelmon);
         IncrementingVariable animationCounterRight = this.getCounter(1, pixelmon);
         // Only the left counter is checked; this block creates both ints and both counters
         // together on the first call for an entity lacking counter 0.
         if (animationCounterLeft == null) {
            this.setInt(0, 0, pixelmon);
            this.setInt(1, 0, pixelmon);
            animationCounterLeft = this.setCounter(0, 0, 3, pixelmon);
            animationCounterRight = this.setCounter(1, 0, 2, pixelmon);
         }

         // Both increments are set back to 1.0 on every call, before the value checks.
         animationCounterLeft.increment = 1.0F;
         animationCounterRight.increment = 1.0F;
         // At the start of each cycle pick whether the arms wave together and a new pause length
         if (animationCounterLeft.value == 0.0F) {
            // Int 0 becomes 0 or 1 by rounding Math.random(), choosing between the two branches
            // below.
            this.setInt(0, (int)Math.round(Math.random()), pixelmon);
            // Math.random() + 1 lies in [1, 2) and rounds to 1 or 2, so the limit is 40 or 70; 0.3
            // gives 1.3, then 1, then 10 + 30 = 40, while 0.7 gives 1.7, then 2, then 10 + 60 =
            // 70.
            animationCounterLeft.limit = 10 + 30 * (int)Math.round(Math.random() * 1.0D + 1.0D);
         }

         if (animationCounterRight.value == 0.0F) {
            // Same 40 or 70 choice, drawn separately, so the two counters can have different
            // limits.
            animationCounterRight.limit = 10 + 30 * (int)Math.round(Math.random() * 1.0D + 1.0D);
         }

         // With int 0 at 0 both arms read the left counter and swing together, mirrored by
         // opposite signs; with 1 each arm reads its own counter.
         if (this.getInt(0, pixelmon) == 0) {
            if (animationCounterLeft.value < 10.0F) {
               // While value is below 10, the argument value / 10 × 2 × 3.1415927 runs from 0
               // toward 2π. From 10 upward nothing writes field_78808_h, so the arm keeps its last
               // angle.
               this.LArm.field_78808_h = (float)Math.toRadians(20.0D) - (float)Math.toRadians(10.0D) * MathHelper.func_76134_b(animationCounterLeft.value / 10.0F * 2.0F * 3.1415927F);
               this.RArm.field_78808_h = -((float)Math.toRadians(20.0D)) + (float)Math.toRadians(10.0D) * MathHelper.func_76134_b(animationCounterLeft.value / 10.0F * 2.0F * 3.1415927F);
            }
         } else {
            if (animationCounterLeft.value < 10.0F) {
               this.LArm.field_78808_h = (float)Math.toRadians(20.0D) - (float)Math.toRadians(10.0D) * MathHelper.func_76134_b(animationCounterLeft.value / 10.0F * 2.0F * 3.1415927F);
            }

            if (animationCounterRight.value < 10.0F) {
               this.RArm.field_78808_h = -((float)Math.toRadians(20.0D)) + (float)Math.toRadians(10.0D) * MathHelper.func_76134_b(animationCounterRight.value / 10.0F * 2.0F * 3.1415927F);
            }
         }

      }
   }

   /**
    * Writes the three values into the part's fields without conversion; the constructor passes 180
    * degrees already in radians.
    */
   private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
      model.field_78795_f = x;
      model.field_78796_g = y;
      model.field_78808_h = z;
   }

   @Override
   public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
   }
}
