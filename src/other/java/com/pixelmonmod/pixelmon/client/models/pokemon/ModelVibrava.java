/*
 * Sets up and draws the client model for Vibrava from the SMD model in EnumCustomModel.Vibrava.
 * The model is wrapped into the single body part and stored as theModel. Scale is 3.5 and
 * movementThreshold 0.03, and body becomes the only filled slot of a biped skeleton. func_78088_a
 * draws body after the superclass call.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelVibrava extends PixelmonModelSmd {

  /**
   * The single part that holds the wrapped model and is drawn each frame.
   */
  PixelmonModelRenderer body;

  public ModelVibrava() {
    body = new PixelmonModelRenderer(this, "body");
    // This cast throws ClassCastException if the model is of another type.
    ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Vibrava.getModel();
    this.body.addCustomModel(new ModelCustomWrapper(model));
    // The y argument is 40F, and this constructor never assigns field_78795_f on body.
    this.body.func_78793_a(0.0F, 40F, 0.0F);
    this.scale = 3.5F;
    this.theModel = model;
    this.movementThreshold = 0.03F;
    this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
    this.setAnimationIncrement(1.0F);
  }

  @Override
  public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
      float netHeadYaw, float headPitch, float scaleFactor) {
    super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
        scaleFactor);
    // Comes after super.func_78088_a and passes scaleFactor through as given.
    this.body.func_78785_a(scaleFactor);
  }
}
