/*
 * Wraps the Valve studio model from EnumCustomModel.Caterpie in a single "body" renderer, turned
 * by field_78795_f and placed through func_78793_a. The constructor also sets scale,
 * movementThreshold 0.02F and a skeleton whose only part is the body. Rendering calls the
 * superclass and then the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCaterpie extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelCaterpie() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Caterpie.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = -1.5707964F;
      // 0.07F is the smallest scale of all the files here; Charmander's 11.0F is the largest.
      this.scale = 0.07F;
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.theModel = model;
      this.movementThreshold = 0.02F;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      // Uses the scale argument, not the 0.07F field.
      this.body.func_78785_a(scale);
   }
}
