/*
 * Chooses a target for the owner and keeps applying it. m_8036_ reuses a remembered targetEntity
 * that still passes isSuitableTarget; otherwise, for an owner out of battle (and, for a Pokémon,
 * unowned, aggressive and with wild aggression enabled), it tries a player from m_45930_ within
 * targetDistance. Failing that it scans nearby living entities sorted nearest first by
 * TargetSorter, though trainers and Pokémon with no m_269323_ skip the scan. m_8056_ and m_8037_
 * then push targetEntity onto the owner each call.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetNearestGoal extends TargetGoal {
   /**
    * Remembered candidate; only m_8036_ assigns it, and no method here clears it.
    */
   LivingEntity targetEntity;
   private TargetSorter targetSorter;

   public TargetNearestGoal(Mob entity, float targetRange, boolean par5) {
      this(entity, targetRange, par5, false);
   }

   public TargetNearestGoal(Mob entity, float targetRange, boolean par5, boolean par6) {
      super(entity, targetRange, par5, par6);
      this.targetDistance = targetRange;
      this.targetSorter = new TargetSorter(this, entity);
      // Sets MOVE and LOOK here because the four-argument superclass constructor does not.
      this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
   }

   /**
    * The new range applies to the player search, the box scan and the inherited distance check.
    */
   public void setTargetDistance(float targetDistance) {
      this.targetDistance = targetDistance;
   }

   /**
    * Does not start while the owner already has a target; a remembered targetEntity that is still
    * suitable starts it without searching again.
    */
   public boolean m_8036_() {
      if (this.taskOwner.m_5448_() != null) {
         return false;
      } else if (this.targetEntity != null && this.isSuitableTarget(this.targetEntity, false)) {
         return true;
      } else {
         if (this.taskOwner instanceof PixelmonEntity) {
            PixelmonEntity pokemon = (PixelmonEntity)this.taskOwner;
            if (pokemon.battleController != null || pokemon.hasOwner() || pokemon.getAggression() != Aggression.AGGRESSIVE || !PixelmonConfigProxy.getGeneral().isEnableWildAggression()) {
               return false;
            }
         } else if (((NPCTrainer)this.taskOwner).battleController != null) {
            return false;
         }

         // A null result fails isSuitableTarget, so the code falls through to the later branches.
         Player player = this.taskOwner.f_19853_.m_45930_(this.taskOwner, (double)this.targetDistance);
         if (this.isSuitableTarget(player, false)) {
            this.targetEntity = player;
            return true;
         } else if (this.taskOwner instanceof NPCTrainer) {
            return false;
         } else if (this.taskOwner instanceof PixelmonEntity && ((PixelmonEntity)this.taskOwner).m_269323_() == null) {
            return false;
         } else {
            // Widens the owner's bounding box via m_82363_ by targetDistance on x and z and by 4
            // on y.
            List<LivingEntity> nearEntities = this.taskOwner.f_19853_.m_45976_(LivingEntity.class, this.taskOwner.m_20191_().m_82363_((double)this.targetDistance, 4.0, (double)this.targetDistance));
            // With the list sorted nearest first, the loop returns the closest entity that passes
            // isSuitableTarget; an exhausted list returns false.
            Collections.sort(nearEntities, this.targetSorter);
            Iterator<LivingEntity> iterator = nearEntities.iterator();

            LivingEntity entity;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               entity = iterator.next();
            } while(!this.isSuitableTarget(entity, false));

            this.targetEntity = entity;
            return true;
         }
      }
   }

   public void m_8056_() {
      this.taskOwner.m_6710_(this.targetEntity);
   }

   /**
    * Unlike the base version, this re-applies targetEntity and its look target on every call,
    * overwriting any other target. A player target with AVOIDANCE is cleared through the base
    * m_8041_, because this class's m_8041_ does nothing.
    */
   public void m_8037_() {
      if (this.taskOwner.m_5448_() instanceof Player && this.taskOwner.m_5448_().m_21023_((MobEffect)EffectRegistration.AVOIDANCE.get())) {
         super.m_8041_();
      } else {
         this.taskOwner.m_21563_().m_24960_(this.targetEntity, 30.0F, 30.0F);
         this.taskOwner.m_6710_(this.targetEntity);
      }

   }

   /**
    * Does nothing, so the owner's target and targetEntity stay set when the goal stops.
    */
   public void m_8041_() {
   }

   /**
    * Replaces the inherited range and sight checks: returns true only while targetEntity is null.
    */
   public boolean m_8045_() {
      return this.targetEntity == null;
   }
}
