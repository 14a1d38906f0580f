/*
 * Sets up and draws the client model for Torkoal from an SMD model fetched through
 * EnumCustomModel.Torkoal. The constructor gives the same model instance to the single body part
 * (through a ModelCustomWrapper) and to theModel, sets scale 2.5, and builds a biped skeleton on
 * body. func_78088_a runs the superclass step first and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelTorkoal extends PixelmonModelSmd {

  /**
   * The only part this class declares; the skeleton and func_78088_a both work through it.
   */
  PixelmonModelRenderer body;

  public ModelTorkoal() {
    body = new PixelmonModelRenderer(this, "body");
    // The cast throws ClassCastException if getModel returns any other model type.
    ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Torkoal.getModel();
    this.body.addCustomModel(new ModelCustomWrapper(model));
    this.body.field_78795_f = -1.5707964F;
    this.scale = 2.5F;

    this.body.func_78793_a(0.0F, 24.0F, 0.5F);
    this.theModel = model;
    // Only the first SkeletonBiped slot is filled; the other six are null.
    this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
    this.setAnimationIncrement(1.0F);
  }

  @Override
  public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
      float netHeadYaw, float headPitch, float scaleFactor) {
    super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
        scaleFactor);
    // Runs after the superclass call and passes scaleFactor on unchanged.
    this.body.func_78785_a(scaleFactor);
  }
}
