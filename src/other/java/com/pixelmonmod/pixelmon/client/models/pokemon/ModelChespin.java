/*
 * Loads the Valve studio model from EnumCustomModel.Chespin into a single "body" renderer, places
 * and turns it, and sets scale 1.3F and movementThreshold 0.02F. The model and a biped skeleton
 * built on the body alone go into inherited fields. Each render call passes all arguments to the
 * superclass and then draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelChespin extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelChespin() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Chespin.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.body.field_78795_f = -1.5707964F;
      this.scale = 1.3F;
      this.theModel = model;
      this.movementThreshold = 0.02F;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      // Draws the body last, with the scale argument rather than the 1.3F field it shadows.
      this.body.func_78785_a(scale);
   }
}
