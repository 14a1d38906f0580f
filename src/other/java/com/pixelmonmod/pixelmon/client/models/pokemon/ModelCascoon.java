/*
 * Builds and draws a model made of one "body" renderer that carries the Valve studio model from
 * EnumCustomModel.Cascoon. The body gets field_78795_f and the position (0, 24.1, 0), and scale is
 * 1.7F. The skeleton is built from the body alone, and render draws the superclass part, then the
 * body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelCascoon extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelCascoon() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Cascoon.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = -1.5707964F;
      // The second argument, 24.1F, differs from the 24.0F most files here pass.
      this.body.func_78793_a(0.0F, 24.1F, 0.0F);
      this.scale = 1.7F;
      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      this.body.func_78785_a(scale);
   }
}
