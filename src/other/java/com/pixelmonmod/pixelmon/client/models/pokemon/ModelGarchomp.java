/*
 * Renders Garchomp or Mega Garchomp, rebuilding the model when the displayed form changes.
 * loadModel stores the form, chooses the SMD model and wraps it in a new body renderer at a fixed
 * placement. It resets theModel, skeleton, animation increment and movementThreshold to match.
 * tickAnimation checks getFormIncludeTransformed against formIndex, reloads on a mismatch, and
 * then sets the animation frame from the counter directly instead of calling the base tick.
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

public class ModelGarchomp extends PixelmonModelSmd {
   PixelmonModelRenderer body;
   /**
    * -1 is only seen before the constructor's loadModel call replaces it.
    */
   int formIndex = -1;

   public ModelGarchomp(int form) {
      this.loadModel(form);
   }

   private void loadModel(int form) {
      this.formIndex = form;
      this.body = new PixelmonModelRenderer(this, "body");
      // Form 1 alone picks MegaGarchomp; every other form value, including -1, picks Garchomp.
      EnumPokemonModel enumModel = form == 1 ? EnumPokemonModel.MegaGarchomp : EnumPokemonModel.Garchomp;
      ValveStudioModel model = (ValveStudioModel)enumModel.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      if (enumModel == EnumPokemonModel.MegaGarchomp) {
         this.body.field_78795_f = -1.5707964F;
         this.body.func_78793_a(0.0F, 24.2F, 0.0F);
      } else {
         this.body.field_78795_f = -1.5707964F;
         this.body.func_78793_a(0.0F, 24.2F, 0.0F);
      }

      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
      this.setAnimationIncrement(1.0F);
      // Reassigned whenever the model is reloaded, since loadModel is where this class sets it.
      this.movementThreshold = 0.1F;
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      this.body.func_78785_a(scale);
   }

   protected void tickAnimation(Entity3HasStats pixelmon) {
      // Compares against the transformed form, so a form reported through
      // getFormIncludeTransformed triggers a reload.
      int newForm = pixelmon.getFormIncludeTransformed();
      if (newForm != this.formIndex) {
         this.loadModel(newForm);
      }

      SmdAnimation theAnim = this.theModel.currentAnimation;
      // For example, a counter value of 62.9 with 20 total frames wraps to 2.9, and the floor
      // gives frame 2.
      int frame = (int)Math.floor(this.getCounter(-1, pixelmon).value % theAnim.totalFrames);
      theAnim.setCurrentFrame(frame);
      // Called after the frame is set, so the model shows this tick's frame.
      this.theModel.animate();
   }
}
