/*
 * Draws Diancie as two layers: an opaque body and a half-transparent crystal overlay, each
 * wrapping its own SMD model at the same placement. Only the body model is theModel and feeds the
 * skeleton, so the base class animates it. tickAnimation then moves the crystal model to a frame
 * taken from the same counter. setAnimation sends each name to both models so the layers play the
 * same clip, and func_78088_a draws the body before the crystals.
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

public class ModelDiancie extends PixelmonModelSmd {
   PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
   PixelmonModelRenderer crystals = new PixelmonModelRenderer(this, "body");
   /**
    * Kept in its own field because the base class only sees theModel; tickAnimation and
    * setAnimation reach the overlay through this reference.
    */
   ValveStudioModel smdCrystals;

   public ModelDiancie() {
      ValveStudioModel smdBody = (ValveStudioModel)EnumPokemonModel.Diancie.getModel();
      this.smdCrystals = (ValveStudioModel)EnumPokemonModel.DiancieCrystals.getModel();
      this.body.addCustomModel(new ModelCustomWrapper(smdBody));
      this.crystals.addCustomModel(new ModelCustomWrapper(this.smdCrystals));
      // The overlay gets 0.5F transparency; the body keeps the renderer's default.
      this.crystals.setTransparent(0.5F);
      this.theModel = smdBody;
      this.skeleton = new SkeletonBiped(this.body, null, null, null, null, null, null);
      PixelmonModelRenderer bodyRenderer = this.body;
      this.crystals.field_78795_f = -1.5707964F;
      bodyRenderer.field_78795_f = -1.5707964F;
      this.crystals.func_78793_a(0.0F, 27.0F, 0.0F);
      this.body.func_78793_a(0.0F, 27.0F, 0.0F);
   }

   public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      this.body.func_78785_a(scale);
      this.crystals.func_78785_a(scale);
   }

   protected void tickAnimation(Entity3HasStats pixelmon) {
      // The base tick runs first, so the body is animated before the crystals.
      super.tickAnimation(pixelmon);
      SmdAnimation theAnim = this.smdCrystals.currentAnimation;
      // The counter value wraps by the clip length and is floored. For example, a value of 47.6
      // with 40 total frames gives 7.6, which becomes frame 7.
      int frame = (int)Math.floor(this.getCounter(-1, pixelmon).value % theAnim.totalFrames);
      theAnim.setCurrentFrame(frame);
      this.smdCrystals.animate();
   }

   protected void setAnimation(String string) {
      this.theModel.setAnimation(string);
      // Without this second call the crystals would keep playing their previous clip while the
      // body switched.
      this.smdCrystals.setAnimation(string);
   }
}
