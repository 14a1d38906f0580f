/*
 * Sets up and draws one species' model. A Valve studio model fetched from EnumCustomModel is
 * wrapped into the single "body" renderer, which is placed, turned and handed to a biped skeleton.
 * Each render draws the superclass part, then the body, then sets the inherited scale field to
 * 1.0F, so the constructor's 9.0F lasts only until the first render.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelBronzong extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelBronzong() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Bronzong.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = -1.5707964F;
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.scale = 9.0F;
      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      // Gets the scale parameter, which shadows the inherited field.
      this.body.func_78785_a(scale);
      this.scale = 1.0F;
   }
}
