/*
 * Renders Gardevoir or Mega Gardevoir and swaps between them when the displayed form changes.
 * loadModel stores the form and picks the model. It wraps the model in a new body renderer and
 * resets theModel, skeleton, animation increment and movementThreshold. Each tick reads
 * getFormIncludeTransformed and reloads the model if it differs from formIndex. It then picks the
 * current frame from the counter and animates theModel itself rather than deferring to the base
 * tick.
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

public class ModelGardevoir extends PixelmonModelSmd {
   PixelmonModelRenderer body;
   /**
    * Replaced by the constructor's loadModel call before any tick compares it.
    */
   int formIndex = -1;

   public ModelGardevoir(int form) {
      this.loadModel(form);
   }

   private void loadModel(int form) {
      this.formIndex = form;
      this.body = new PixelmonModelRenderer(this, "body");
      // Mega is chosen only for form 1; any other value falls back to the base Gardevoir model.
      EnumPokemonModel enumModel = form == 1 ? EnumPokemonModel.MegaGardevoir : EnumPokemonModel.Gardevoir;
      ValveStudioModel model = (ValveStudioModel)enumModel.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(model));
      if (enumModel == EnumPokemonModel.MegaGardevoir) {
         this.body.field_78795_f = -1.5707964F;
         this.body.func_78793_a(0.0F, 24.2F, 0.0F);
      } else {
         this.body.field_78795_f = -1.5707964F;
         this.body.func_78793_a(0.0F, 24.2F, 0.0F);
      }

      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
      this.setAnimationIncrement(1.0F);
      // Set on every reload, as loadModel is the only place this class writes it.
      this.movementThreshold = 0.1F;
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      this.body.func_78785_a(scale);
   }

   protected void tickAnimation(Entity3HasStats pixelmon) {
      // Reads the transformed form, so changes reported by getFormIncludeTransformed also swap the
      // model.
      int newForm = pixelmon.getFormIncludeTransformed();
      if (newForm != this.formIndex) {
         this.loadModel(newForm);
      }

      SmdAnimation theAnim = this.theModel.currentAnimation;
      // The counter wraps by totalFrames before flooring. For example, 41.5 with 12 frames gives
      // 5.5, so frame 5.
      int frame = (int)Math.floor(this.getCounter(-1, pixelmon).value % theAnim.totalFrames);
      theAnim.setCurrentFrame(frame);
      // Runs after setCurrentFrame so the chosen frame is what gets applied.
      this.theModel.animate();
   }
}
