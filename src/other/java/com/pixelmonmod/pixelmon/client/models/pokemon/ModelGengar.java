/*
 * Renders Gengar or Mega Gengar and reloads the model when the displayed form changes. loadModel
 * stores the form, picks the model through getModel and wraps it in a new body renderer. It also
 * points theModel and skeleton at the new model and renderer. tickAnimation compares
 * getFormIncludeTransformed with the stored form, reloads on a difference, and then drives the
 * animation frame from the counter without calling the base tick.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelGengar extends PixelmonModelSmd {
   PixelmonModelRenderer body;
   /**
    * Starts at -1 and is set by the constructor's loadModel call.
    */
   private int form = -1;

   public ModelGengar(int form) {
      this.loadModel(form);
   }

   private void loadModel(int form) {
      this.form = form;
      this.body = new PixelmonModelRenderer(this, "body");
      ValveStudioModel model = this.getModel(form);
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = -1.5707964F;
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
      this.setAnimationIncrement(1.0F);
   }

   /**
    * Case 1 gives MegaGengar; the default covers every other value, so -1, 0 or 2 all give the
    * base model and never null.
    */
   private ValveStudioModel getModel(int form) {
      switch (form) {
         case 1:
            return (ValveStudioModel)EnumPokemonModel.MegaGengar.getModel();
         default:
            return (ValveStudioModel)EnumPokemonModel.Gengar.getModel();
      }
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      this.body.func_78785_a(scale);
   }

   protected void tickAnimation(Entity3HasStats pixelmon) {
      int newForm = pixelmon.getFormIncludeTransformed();
      // A change from 0 to 1 rebuilds the renderer and skeleton around MegaGengar on this tick.
      if (newForm != this.form) {
         this.loadModel(newForm);
      }

      SmdAnimation theAnim = this.theModel.currentAnimation;
      // With a counter value of 73.2 and 25 total frames, the remainder 23.2 floors to frame 23.
      int frame = (int)Math.floor(this.getCounter(-1, pixelmon).value % theAnim.totalFrames);
      theAnim.setCurrentFrame(frame);
      this.theModel.animate();
   }
}
