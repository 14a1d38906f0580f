/*
 * Shows Frillish with a male or female SMD model picked once, in the constructor, from the
 * entity's gender. The body renderer wraps that model and is drawn after the base class render.
 * There is no skeleton and no tickAnimation override, so the model is never swapped later.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import java.util.Optional;

import net.minecraft.entity.Entity;
import net.minecraftforge.client.model.IModel;

public class ModelFrillish extends PixelmonModelSmd {
   PixelmonModelRenderer body;

   public ModelFrillish(int form, Optional<Entity2HasModel> optEntity) {
      // Defaults to male, so an empty Optional still yields a model. Only Gender.Male counts as
      // male; any other gender value picks the female model.
      boolean male = true;
      if (optEntity.isPresent()) {
         male = optEntity.get().getGender() == Gender.Male;
      }

      IModel model = male ? EnumPokemonModel.FrillishMale.getModel() : EnumPokemonModel.FrillishFemale.getModel();
      ValveStudioModel smd = (ValveStudioModel)model;
      this.theModel = smd;
      this.body = new PixelmonModelRenderer(this, "body");
      this.body.addCustomModel(new ModelCustomWrapper(smd));
      this.body.field_78795_f = -1.5707964F;
      this.body.func_78793_a(0.0F, 24.0F, 0.0F);
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      this.body.func_78785_a(scale);
   }
}
