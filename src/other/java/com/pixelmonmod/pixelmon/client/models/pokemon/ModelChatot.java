/*
 * Builds the model from EnumCustomModel.Chatot: one "body" renderer carries the Valve studio
 * model, gets field_78795_f and a position, and forms the only part of a biped skeleton. Scale is
 * 7.0F and movementThreshold 0.02F. Render calls the superclass and then draws the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelChatot extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelChatot() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Chatot.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = -1.5707964F;
      this.scale = 7.0F;
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.theModel = model;
      this.movementThreshold = 0.02F;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      // 1.5F is the only increment here that differs from the 1.0F every other file sets.
      this.setAnimationIncrement(1.5F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      // Takes the render argument, not the 7.0F field.
      this.body.func_78785_a(scale);
   }
}
