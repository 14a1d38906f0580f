/*
 * Builds the model from EnumCustomModel.Charmander as one "body" renderer wrapping a Valve studio
 * model, placed at (0, 23, 0) and turned by field_78795_f. Scale is 11.0F. The model and a biped
 * skeleton built on the body alone are stored in inherited fields, and each render draws the
 * superclass part, then the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCharmander extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelCharmander() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Charmander.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      // 23.0F is lower than the 24.0F most files here pass.
      this.body.func_78793_a(0.0F, 23.0F, 0.0F);
      this.body.field_78795_f = -1.5707964F;
      this.scale = 11.0F;
      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      // Uses the scale parameter, not the 11.0F field it shadows.
      this.body.func_78785_a(scale);
   }
}
