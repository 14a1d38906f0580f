/*
 * Builds a Sealeo model from five .obj meshes and animates it through a biped skeleton with head,
 * arms and tail but no legs. The constructor creates the parts, passes Head, both arms and Tail to
 * Body, turns Body 180 degrees and wraps the parts in modules for SkeletonBiped. Each func_78088_a
 * call runs the superclass version, setRotationAngles and Body's func_78785_a, and sets scale to
 * 1.6 last.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleArm;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailBasic;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class ModelSealeo extends PixelmonModelBase {
   PixelmonModelRenderer Body;
   PixelmonModelRenderer Head;
   PixelmonModelRenderer LArm;
   PixelmonModelRenderer RArm;
   PixelmonModelRenderer Tail;

   public ModelSealeo() {
      super();
      this.field_78090_t = 64;
      this.field_78089_u = 32;
      this.Body = new PixelmonModelRenderer(this, "Body");
      this.Body.func_78793_a(0.0F, 24.15F, 0.0F);
      this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sealeo/SealeoBody.obj"))));
      this.Head = new PixelmonModelRenderer(this, 0, 0);
      this.Head.func_78793_a(0.0F, 6.6F, 7.2F);
      this.Head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sealeo/SealeoHead.obj"))));
      this.Tail = new PixelmonModelRenderer(this, 0, 0);
      this.Tail.func_78793_a(0.0F, 0.82F, -6.76F);
      this.Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sealeo/SealeoTail.obj"))));
      // For the arms the mesh is added before func_78793_a is called, the reverse of the other
      // parts; the arms mirror at +3.19 and -3.19 on the first value.
      this.LArm = new PixelmonModelRenderer(this, 0, 0);
      this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sealeo/SealeoLArm.obj"))));
      this.LArm.func_78793_a(3.19F, 2.08F, 5.12F);
      this.RArm = new PixelmonModelRenderer(this, 0, 0);
      this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/sealeo/SealeoRArm.obj"))));
      this.RArm.func_78793_a(-3.19F, 2.08F, 5.12F);
      this.Body.func_78792_a(this.Head);
      this.Body.func_78792_a(this.LArm);
      this.Body.func_78792_a(this.RArm);
      this.Body.func_78792_a(this.Tail);
      // 180 degrees is about 3.1415927 radians, which setRotation writes into Body's field_78795_f
      // with the other two fields zero.
      int degrees = 180;
      float radians = (float)Math.toRadians((double)degrees);
      this.setRotation(this.Body, radians, 0.0F, 0.0F);
      // legspeed 0.4 is reused as the speed of both arm modules and as the third value of the tail
      // module, so changing it affects all three.
      float legspeed = 0.4F;
      ModuleHead head = new ModuleHead(this.Head);
      ModuleArm leftArm = new ModuleArm(this.LArm, EnumArm.Left, EnumRotation.x, 0.2F, legspeed);
      ModuleArm rightArm = new ModuleArm(this.RArm, EnumArm.Right, EnumRotation.x, 0.2F, legspeed);
      ModuleTailBasic tailModule = new ModuleTailBasic(this.Tail, 0.01F, 0.1F, legspeed);
      // Both leg slots are null because no leg parts are built for this model.
      this.skeleton = new SkeletonBiped(this.Body, head, leftArm, rightArm, null, null, tailModule);
   }

   /**
    * Runs the superclass version, then setRotationAngles, then Body's func_78785_a, and assigns
    * scale 1.6 only after that call.
    */
   @Override
   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
      this.Body.func_78785_a(scaleFactor);
      this.scale = 1.6F;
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
