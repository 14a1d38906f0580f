/*
 * Sets up one "body" renderer holding the Valve studio model from EnumCustomModel.Celebi, then
 * draws it after the superclass render on every call. The constructor gives the body field_78795_f
 * and a position, sets scale 1.4F, stores the model and builds a biped skeleton from the body
 * alone.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCelebi extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelCelebi() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Celebi.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = -1.5707964F;
      // The second argument, 34.0F, is the largest passed to func_78793_a in these files; most
      // pass 24.0F.
      this.body.func_78793_a(0.0F, 34.0F, 0.0F);
      this.scale = 1.4F;
      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      this.body.func_78785_a(scale);
   }
}
