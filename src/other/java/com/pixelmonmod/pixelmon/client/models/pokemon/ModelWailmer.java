/*
 * Sets up and draws the client model for Wailmer from the SMD model in EnumCustomModel.Wailmer.
 * The model is wrapped into the single body part and kept as theModel, with scale 2 and a biped
 * skeleton on body. movementThreshold is set to 0.01 in the constructor and again at the end of
 * every func_78088_a call, after body is drawn.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelWailmer extends PixelmonModelSmd {

  /**
   * The one part holding the wrapped model; the skeleton and the draw call use it.
   */
  PixelmonModelRenderer body;

  public ModelWailmer() {
    body = new PixelmonModelRenderer(this, "body");
    // ClassCastException is thrown here if the model is not a ValveStudioModel.
    ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Wailmer.getModel();
    this.body.addCustomModel(new ModelCustomWrapper(model));
    this.body.func_78793_a(0.0F, 27F, 0.0F);
    this.body.field_78795_f = -1.5707964F;
    this.scale = 2.0F;
    this.theModel = model;
    // The first of two writes of 0.01F; func_78088_a writes the same value again.
    this.movementThreshold = 0.01F;
    this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
    this.setAnimationIncrement(1.0F);
  }

  @Override
  public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
      float netHeadYaw, float headPitch, float scaleFactor) {
    super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
        scaleFactor);
    this.body.func_78785_a(scaleFactor);
    // Whatever value the field held during the superclass call, it is 0.01F when this method
    // returns.
    this.movementThreshold = 0.01F;
  }
}
