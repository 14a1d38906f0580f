/*
 * Hands ridden flying movement to the form's mounted flying ControlledMovementLogic.
 * handleMovement passes it the keybinds and onLivingUpdate passes it each travel update; both do
 * nothing when that logic is null. While the owner is in a battle, input is dropped and the entity
 * is held in place.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.movement;

import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.ControlledMovementLogic;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractMovesEntity;
import com.pixelmonmod.pixelmon.enums.EnumKeybinds;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Vector3f;

public class PixelmonMovementFlying extends PixelmonMovementBase {
   public PixelmonMovementFlying(AbstractMovesEntity dragon) {
      super(dragon);
   }

   public void handleMovement(List<EnumKeybinds> movements) {
      ControlledMovementLogic mountedFlyingParameters = this.pixelmon.getForm().getMovement().getMountedFlyingParameters();
      // A battle found for the owner takes priority, so no keybind reaches the flying logic during
      // a battle. The cast needs the m_269323_ result to be a Player.
      if (this.pixelmon != null && this.pixelmon.m_269323_() != null && BattleRegistry.getBattle((Player)this.pixelmon.m_269323_()) != null) {
         this.pixelmon.m_20334_(0.0D, 0.0D, 0.0D);
         // Zero values are given to both m_20334_ and the SELF move, so the entity stays put for
         // as long as the battle lasts.
         this.pixelmon.m_6478_(MoverType.SELF, Vec3.f_82478_);
      } else if (mountedFlyingParameters != null) {
         mountedFlyingParameters.handleMovement(movements, this.pixelmon);
      }

   }

   public void onLivingUpdate() {
      ControlledMovementLogic mountedFlyingParameters = this.pixelmon.getForm().getMovement().getMountedFlyingParameters();
      if (mountedFlyingParameters != null) {
         mountedFlyingParameters.travelCustom(this.pixelmon, this);
      }

   }

   public void updatePassenger(Entity passenger, Vector3f offsets) {
   }

   /**
    * Multiplies mat by t as a column vector, so each output is one row (m0i, m1i, m2i) dotted with
    * t's three components. With m10 -1, m01 1, m22 1 and the rest 0, (1, 0, 0) becomes (0, 1, 0).
    */
   public final Vec3 transform(Matrix3f mat, Vec3 t) {
      double x = (double)mat.m00 * t.m_7096_() + (double)mat.m10 * t.m_7098_() + (double)mat.m20 * t.m_7094_();
      double y = (double)mat.m01 * t.m_7096_() + (double)mat.m11 * t.m_7098_() + (double)mat.m21 * t.m_7094_();
      double z = (double)mat.m02 * t.m_7096_() + (double)mat.m12 * t.m_7098_() + (double)mat.m22 * t.m_7094_();
      return new Vec3(x, y, z);
   }
}
