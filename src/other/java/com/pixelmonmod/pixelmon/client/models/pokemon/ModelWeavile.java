/*
 * Sets up and draws the client model for Weavile. The constructor takes the SMD model from
 * EnumCustomModel.Weavile, wraps it into body, stores the same instance as theModel, sets scale
 * 0.9 and builds a biped skeleton on body. func_78088_a lets the superclass run and then draws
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

public class ModelWeavile extends PixelmonModelSmd {

  /**
   * The single part that holds the wrapped model and is drawn on each call.
   */
  PixelmonModelRenderer body;

  public ModelWeavile() {
    body = new PixelmonModelRenderer(this, "body");
    // A ClassCastException occurs here if getModel returns another type.
    ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Weavile.getModel();
    this.body.addCustomModel(new ModelCustomWrapper(model));
    this.body.field_78795_f = -1.5707964F;
    this.body.func_78793_a(0.0F, 24.0F, 0.0F);
    this.scale = 0.9F;
    this.theModel = model;
    // Only body is supplied; the remaining six SkeletonBiped arguments are null.
    this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
    this.setAnimationIncrement(1.0F);
  }

  @Override
  public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
      float netHeadYaw, float headPitch, float scaleFactor) {
    super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
        scaleFactor);
    // Comes after the superclass call and uses the caller's scaleFactor.
    this.body.func_78785_a(scaleFactor);
  }
}
