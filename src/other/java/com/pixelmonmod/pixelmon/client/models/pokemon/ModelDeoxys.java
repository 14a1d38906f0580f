/*
 * Renders Deoxys from one of four SMD models chosen by the form index, and swaps models when the
 * entity's form changes. loadModel builds a fresh body renderer around the chosen model and places
 * it. It also points theModel and skeleton at that renderer and model, so whatever the base class
 * animates follows the current form. tickAnimation compares the entity's form with the stored
 * formIndex before delegating to the base tick. func_78088_a draws the body after the base class
 * call.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumDeoxys;

import net.minecraft.entity.Entity;

public class ModelDeoxys extends PixelmonModelSmd {
   PixelmonModelRenderer body;
   /**
    * Starts at -1 and is overwritten by loadModel before tickAnimation first compares against it.
    */
   private int formIndex = -1;

   public ModelDeoxys(int formIndex) {
      this.loadModel(formIndex);
   }

   private void loadModel(int formIndex) {
      this.formIndex = formIndex;
      this.body = new PixelmonModelRenderer(this, "body");
      EnumDeoxys variant = EnumDeoxys.getFromIndex(formIndex);
      ValveStudioModel model = this.getModel(variant);
      this.body.addCustomModel(new ModelCustomWrapper(model));
      // -1.5707964F is -π/2 as a float, the same value every model in these files uses.
      this.body.field_78795_f = -1.5707964F;
      this.body.func_78793_a(0.0F, 24.1F, 0.0F);
      this.theModel = model;
      // Only the body renderer is passed; the six other arguments are null.
      this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
      this.setAnimationIncrement(1.0F);
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      this.body.func_78785_a(scale);
   }

   protected void tickAnimation(Entity3HasStats pixelmon) {
      int newForm = pixelmon.getForm();
      // Reloading before super.tickAnimation lets the base tick animate the new form's model on
      // this same tick. Going from form 0 to 2 replaces body, theModel and skeleton in one step.
      if (newForm != this.formIndex) {
         this.loadModel(newForm);
      }

      super.tickAnimation(pixelmon);
   }

   /**
    * Each listed EnumDeoxys variant maps to its own model; any other value returns null.
    */
   private ValveStudioModel getModel(EnumDeoxys variant) {
      switch (variant) {
         case Normal:
            return (ValveStudioModel)EnumPokemonModel.DeoxysNormal.getModel();
         case Attack:
            return (ValveStudioModel)EnumPokemonModel.DeoxysAttack.getModel();
         case Defense:
            return (ValveStudioModel)EnumPokemonModel.DeoxysDefense.getModel();
         case Speed:
            return (ValveStudioModel)EnumPokemonModel.DeoxysSpeed.getModel();
         default:
            return null;
      }
   }
}
