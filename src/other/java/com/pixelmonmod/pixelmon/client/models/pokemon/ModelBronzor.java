/*
 * Builds and draws one species' model by wrapping the Valve studio model from
 * EnumCustomModel.Bronzor into a single "body" renderer. The constructor sets that renderer's
 * position and field_78795_f, sets scale to 1.0F, and stores the model and a skeleton built on the
 * body alone. Render then draws the superclass part before the body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelBronzor extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

   public ModelBronzor() {
      // The cast throws ClassCastException if getModel() returns some other type.
      ValveStudioModel model = (ValveStudioModel)EnumCustomModel.Bronzor.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = -1.5707964F;
      this.body.func_78793_a(0.0F, 30.0F, 0.0F);
      this.scale = 1.0F;
      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null, (PixelmonModelRenderer)null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float scale) {
      super.func_78088_a(entity, f, f1, f2, f3, f4, scale);
      // Uses the render scale argument, not the inherited scale field it shadows.
      this.body.func_78785_a(scale);
   }
}
