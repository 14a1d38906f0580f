/*
 * Renders Gastrodon in its East or West model, picked once in the constructor from the variant
 * index through EnumGastrodon.getFromIndex. The body renderer wraps that model, is placed at a
 * fixed offset and is drawn after the base render. There is no tickAnimation override, so a later
 * variant change does not swap the model.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumGastrodon;

import net.minecraft.entity.Entity;

public class ModelGastrodon extends PixelmonModelSmd {
   PixelmonModelRenderer body;

   public ModelGastrodon(int variant) {
      this.body = new PixelmonModelRenderer(this, "body");
      ValveStudioModel model = this.getModel(EnumGastrodon.getFromIndex(variant));
      this.body.addCustomModel(new ModelCustomWrapper(model));
      this.body.field_78795_f = -1.5707964F;
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
      this.theModel = model;
      this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
      // 1.5F here, where the other models in these files pass 1.0F.
      this.setAnimationIncrement(1.5F);
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      this.body.func_78785_a(scale);
   }

   /**
    * East and West each map to their own model; any other value returns null.
    */
   private ValveStudioModel getModel(EnumGastrodon form) {
      switch (form) {
         case East:
            return (ValveStudioModel)EnumPokemonModel.GastrodonEast.getModel();
         case West:
            return (ValveStudioModel)EnumPokemonModel.GastrodonWest.getModel();
         default:
            return null;
      }
   }
}
