/*
 * Loads the Valve studio model from EnumCustomModel.Buizel into a single "body" renderer and sets
 * its position, field_78795_f and a scale of 0.9F. It stores the model plus a biped skeleton built
 * on that body. Rendering calls the superclass render with the same arguments, then draws the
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

public class ModelBuizel extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelBuizel() {
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Buizel.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = -1.5707964F;
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.scale = 0.9F;
      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      // An increment of 1.0F, as every file here uses except ModelChatot, which sets 1.5F.
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      // Passes the render scale argument, which shadows the inherited scale field.
      this.body.func_78785_a(scale);
   }
}
