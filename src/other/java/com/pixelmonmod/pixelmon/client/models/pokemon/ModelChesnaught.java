/*
 * Wraps the Valve studio model from EnumCustomModel.Chesnaught into one "body" renderer and draws
 * it. The constructor places the body with func_78793_a, turns it with field_78795_f, sets scale
 * 3.3F and movementThreshold 0.02F, stores the model and builds a biped skeleton from the body
 * alone. Render calls the superclass first.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelChesnaught extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelChesnaught() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Chesnaught.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.body.field_78795_f = -1.5707964F;
      // The scale is 3.3F against Chespin's 1.3F; the rest of the setup matches ModelChespin step
      // for step.
      this.scale = 3.3F;
      this.theModel = model;
      this.movementThreshold = 0.02F;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      this.body.func_78785_a(scale);
   }
}
