/*
 * Renders Gallade or Mega Gallade and rebuilds the model whenever the displayed form changes.
 * loadModel records the form, picks the model and builds a new body renderer around it. It then
 * resets theModel, skeleton, the animation increment and movementThreshold. Each tick compares
 * getFormIncludeTransformed with formIndex and reloads on a difference. It then sets the current
 * animation's frame from the counter itself instead of calling the base tick.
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

public class ModelGallade extends PixelmonModelSmd {
   PixelmonModelRenderer body;
   /**
    * Stays -1 only until the constructor's loadModel call stores the real form.
    */
   int formIndex = -1;

   public ModelGallade(int form) {
      this.loadModel(form);
   }

   private void loadModel(int form) {
      this.formIndex = form;
      this.body = new PixelmonModelRenderer(this, "body");
      // Only form 1 selects the Mega model; 0, -1 or any other value selects the base one.
      EnumPokemonModel enumModel = form == 1 ? EnumPokemonModel.MegaGallade : EnumPokemonModel.Gallade;
      ValveStudioModel model = (ValveStudioModel)enumModel.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      if (enumModel == EnumPokemonModel.MegaGallade) {
         this.body.field_78795_f = -1.5707964F;
         this.body.func_78793_a(0.0F, 24.2F, 0.0F);
      } else {
         this.body.field_78795_f = -1.5707964F;
         this.body.func_78793_a(0.0F, 24.2F, 0.0F);
      }

      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
      this.setAnimationIncrement(1.0F);
      // Assigned again on each reload, because loadModel is the only place here that sets it.
      this.movementThreshold = 0.1F;
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      this.body.func_78785_a(scale);
   }

   protected void tickAnimation(Entity3HasStats pixelmon) {
      // Uses the transformed form, so the model follows getFormIncludeTransformed rather than
      // getForm.
      int newForm = pixelmon.getFormIncludeTransformed();
      if (newForm != this.formIndex) {
         this.loadModel(newForm);
      }

      SmdAnimation theAnim = this.theModel.currentAnimation;
      // The frame wraps with the clip length. A counter value of 95.3 with 30 total frames gives
      // 5.3, floored to frame 5.
      int frame = (int)Math.floor(this.getCounter(-1, pixelmon).value % theAnim.totalFrames);
      theAnim.setCurrentFrame(frame);
      // animate runs after setCurrentFrame so it uses the frame chosen on this tick.
      this.theModel.animate();
   }
}
