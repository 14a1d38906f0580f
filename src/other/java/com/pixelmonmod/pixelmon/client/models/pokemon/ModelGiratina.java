/*
 * Renders Giratina in its Altered or Origin model and switches between them when the entity's form
 * changes. The form number indexes EnumGiratina.values() directly, so forms 0 and 1 follow the
 * enum's declaration order. Each form gets its own vertical placement. On a form change,
 * tickAnimation also clears and rebuilds the entity's base stats before reloading the model. It
 * then sets the animation frame from the counter itself.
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
import com.pixelmonmod.pixelmon.enums.forms.EnumGiratina;

import net.minecraft.entity.Entity;

public class ModelGiratina extends PixelmonModelSmd {
   PixelmonModelRenderer body;
   /**
    * Overwritten by the constructor, and again by loadModel, before any tick reads it.
    */
   int curForm = 0;

   public ModelGiratina(int form) {
      this.curForm = form;
      this.loadModel(form);
   }

   private void loadModel(int form) {
      this.curForm = form;
      this.body = new PixelmonModelRenderer(this, "body");
      // The form number is used directly as the enum's ordinal.
      ValveStudioModel model = this.getModel(EnumGiratina.values()[form]);
      this.theModel = model;
      this.body.addCustomModel(new ModelCustomWrapper(model));
      // Form 0 sits at 24.12 and form 1 at 41.0; any other form number skips this call.
      if (form == 0) {
         this.body.func_78793_a(0.0F, 24.12F, 0.0F);
      } else if (form == 1) {
         this.body.func_78793_a(0.0F, 41.0F, 0.0F);
      }

      this.body.field_78795_f = -1.5707964F;
      // Unlike the sibling models, this class sets no animation increment here.
      this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      this.body.func_78785_a(scale);
   }

   private ValveStudioModel getModel(EnumGiratina form) {
      switch (form) {
         case ALTERED:
            return (ValveStudioModel)EnumPokemonModel.GiratinaAltered.getModel();
         case ORIGIN:
            return (ValveStudioModel)EnumPokemonModel.GiratinaOrigin.getModel();
         default:
            return null;
      }
   }

   protected void tickAnimation(Entity3HasStats pixelmon) {
      int newForm = pixelmon.getForm();
      if (newForm != this.curForm) {
         // Setting baseStats to null is what lets initializeBaseStatsIfNull rebuild them, so the
         // stats change together with the model.
         pixelmon.baseStats = null;
         pixelmon.initializeBaseStatsIfNull();
         this.loadModel(newForm);
      }

      SmdAnimation theAnim = this.theModel.currentAnimation;
      // For example, a counter value of 58.4 with 18 total frames leaves 4.4, which floors to
      // frame 4.
      int frame = (int)Math.floor(this.getCounter(-1, pixelmon).value % theAnim.totalFrames);
      theAnim.setCurrentFrame(frame);
      this.theModel.animate();
   }
}
