/*
 * Builds the model from EnumCustomModel.Cacturne: the Valve studio model goes into one "body"
 * renderer that is positioned, turned and given to a biped skeleton as its only part. Scale is
 * 0.57F and movementThreshold 0.03F. Each render first calls the superclass render with all
 * arguments, then renders the body with the passed-in scale.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCacturne extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelCacturne() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Cacturne.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      // 0.57F goes into the inherited field; the render method uses its own scale parameter
      // instead.
      this.scale = 0.57F;
      this.body.field_78795_f = -1.5707964F;
      this.theModel = model;
      this.movementThreshold = 0.03F;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      this.body.func_78785_a(scale);
   }
}
