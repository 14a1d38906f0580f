/*
 * Base targeting goal for an owner that is either a PixelmonEntity or an NPCTrainer; any other
 * owner is cast to NPCTrainer, so it must be one. m_8045_ keeps the owner's current target only
 * while the owner is out of battle and, for Pokémon, not a boss, and while the target stays within
 * targetDistance and is seen often enough. isSuitableTarget is the shared filter that subclasses
 * call when choosing a target, and it rejects candidates by owner, party, repel, event and
 * reachability rules. m_8056_ resets the per-run counters, m_8041_ clears the owner's target, and
 * m_8037_ stops the goal when a player target carries AVOIDANCE.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.AggressionEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.EvolutionQueryList;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;
import com.pixelmonmod.pixelmon.listener.RepelHandler;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class TargetGoal extends Goal {
   protected Mob taskOwner;
   protected float targetDistance;
   protected boolean shouldCheckSight;
   /**
    * When true, isSuitableTarget also requires a path to the candidate, with the verdict cached in
    * reachCache.
    */
   private boolean mustReach;
   // 0 = unknown, 1 = reachable, 2 = unreachable
   private int reachCache = 0;
   /**
    * Countdown in isSuitableTarget calls; once it reaches zero the cached reach verdict is
    * discarded and canReach runs again.
    */
   private int reachCacheTime = 0;
   /**
    * Consecutive m_8045_ calls in which the target was not seen; any sighting resets it to 0.
    */
   private int unseenTicks = 0;

   /**
    * Only this constructor sets the MOVE and LOOK flags, and it fixes mustReach at false; the
    * four-argument form leaves flags to the caller.
    */
   public TargetGoal(PixelmonEntity par1EntityLiving, float par2, boolean par3) {
      this(par1EntityLiving, par2, par3, false);
      this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
   }

   public TargetGoal(Mob entity, float par2, boolean par3, boolean par4) {
      this.taskOwner = entity;
      this.targetDistance = par2;
      this.shouldCheckSight = par3;
      this.mustReach = par4;
   }

   public boolean m_8045_() {
      if (this.taskOwner instanceof PixelmonEntity) {
         PixelmonEntity pokemon = (PixelmonEntity)this.taskOwner;
         if (pokemon.battleController != null || pokemon.getBossTier().isBoss()) {
            return false;
         }
      } else if (((NPCTrainer)this.taskOwner).battleController != null) {
         return false;
      }

      LivingEntity target = this.taskOwner.m_5448_();
      // Compares squared distance with targetDistance squared, so no square root is needed; e.g. a
      // range of 10 keeps targets up to a squared distance of 100.
      if (target != null && target.m_6084_() && !(this.taskOwner.m_20280_(target) > (double)(this.targetDistance * this.targetDistance))) {
         if (this.shouldCheckSight) {
            // A trainer counts as seeing the target only if it also faces it (checkAngle); other
            // owners need only the m_148306_ sight check.
            if (this.taskOwner instanceof NPCTrainer) {
               if (this.taskOwner.m_21574_().m_148306_(target) && this.checkAngle(target)) {
                  this.unseenTicks = 0;
               } else if (++this.unseenTicks > 60) {
                  return false;
               }
            } else if (this.taskOwner.m_21574_().m_148306_(target)) {
               this.unseenTicks = 0;
            } else if (++this.unseenTicks > 60) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   // True when the owner is looking almost directly at the target.
   private boolean checkAngle(LivingEntity target) {
      Vec3 look = this.taskOwner.m_20252_(1.0F);
      // toTarget points from the target back to the owner, so a look aimed straight at the target
      // gives cos = -1 and angle π, which passes; anything more than 0.2 radians off fails. If
      // both positions coincide the length is 0, the ratio is NaN and the check returns false.
      Vec3 toTarget = new Vec3(this.taskOwner.m_20185_() - target.m_20185_(), this.taskOwner.m_20186_() - target.m_20186_(), this.taskOwner.m_20189_() - target.m_20189_());
      double top = look.f_82479_ * toTarget.f_82479_ + look.f_82480_ * toTarget.f_82480_ + look.f_82481_ * toTarget.f_82481_;
      double lookLength = Math.sqrt(Math.pow(look.f_82479_, 2.0) + Math.pow(look.f_82480_, 2.0) + Math.pow(look.f_82481_, 2.0));
      double toTargetLength = Math.sqrt(Math.pow(toTarget.f_82479_, 2.0) + Math.pow(toTarget.f_82480_, 2.0) + Math.pow(toTarget.f_82481_, 2.0));
      double angle = Math.acos(top / (lookLength * toTargetLength));
      return Math.abs(angle - Math.PI) <= 0.2;
   }

   /**
    * Clears the reach cache and unseen count so nothing from an earlier run carries over.
    */
   public void m_8056_() {
      this.reachCache = 0;
      this.reachCacheTime = 0;
      this.unseenTicks = 0;
   }

   public void m_8041_() {
      this.taskOwner.m_6710_((LivingEntity)null);
   }

   /**
    * Ends the goal through m_8041_ when the current target is a player under the AVOIDANCE effect.
    */
   public void m_8037_() {
      if (this.taskOwner.m_5448_() instanceof Player && this.taskOwner.m_5448_().m_21023_((MobEffect)EffectRegistration.AVOIDANCE.get())) {
         this.m_8041_();
      }

   }

   /**
    * Only Pixelmon entities and players other than the owner that pass m_6084_ and lack AVOIDANCE
    * get past the first test. Players with the f_35934_ ability flag are rejected unless
    * targetInvulnerable is true, though only when the owner has no owner.
    */
   protected boolean isSuitableTarget(LivingEntity entity, boolean targetInvulnerable) {
      if (entity != null && (entity instanceof PixelmonEntity || entity instanceof Player) && entity != this.taskOwner && entity.m_6084_() && !entity.m_21023_((MobEffect)EffectRegistration.AVOIDANCE.get())) {
         if (entity instanceof Player && this.taskOwner instanceof NPCTrainer) {
            NPCTrainer trainer = (NPCTrainer)this.taskOwner;
            Player player = (Player)entity;
            ItemStack heldItem = player.m_21205_();
            // A trainer skips a player holding the trainer editor while its AI mode engages, and
            // also any player for whom canStartBattle returns false.
            if (!heldItem.m_41619_() && heldItem.m_41720_() == PixelmonItems.trainer_editor && trainer.getAIMode().doesEngage() || !trainer.canStartBattle(player, false)) {
               return false;
            }
         }

         Entity thisOwner = null;
         if (this.taskOwner instanceof PixelmonEntity) {
            thisOwner = ((PixelmonEntity)this.taskOwner).m_269323_();
         }

         PixelmonEntity targetPokemon;
         // An owned Pokémon never targets a Pokémon with the same owner, a spawner-made Pokémon,
         // or its own owner.
         if (thisOwner != null) {
            if (entity instanceof PixelmonEntity) {
               targetPokemon = (PixelmonEntity)entity;
               if (targetPokemon.m_269323_() == thisOwner || targetPokemon.spawner != null) {
                  return false;
               }
            }

            if (entity == ((TamableAnimal)this.taskOwner).m_269323_()) {
               return false;
            }
         } else {
            if (entity instanceof Player && !targetInvulnerable && ((Player)entity).m_150110_().f_35934_) {
               return false;
            }

            if (entity instanceof ServerPlayer) {
               PlayerPartyStorage storage = StorageProxy.getPartyNow((ServerPlayer)entity);
               // A player whose party has no able Pokémon cannot be targeted.
               if (storage.countAblePokemon() < 1) {
                  return false;
               }

               // With a repel active, a wild Pokémon skips players whose highest party level
               // exceeds its own; e.g. an owner at level 20 rejects a party topping at 25 but
               // accepts one topping at 20.
               if (RepelHandler.hasRepel((ServerPlayer)entity) && this.taskOwner instanceof PixelmonEntity) {
                  int highestLevel = storage.getHighestLevel();
                  if (highestLevel > ((PixelmonEntity)this.taskOwner).getLvl().getPokemonLevel()) {
                     return false;
                  }
               }

               // Posting AggressionEvent lets listeners veto the choice; a true return from post,
               // meaning the event was cancelled, rejects the player.
               if (Pixelmon.EVENT_BUS.post(new AggressionEvent(this.taskOwner, (ServerPlayer)entity))) {
                  return false;
               }
            }
         }

         if (!this.shouldCheckSight || this.taskOwner.m_21574_().m_148306_(entity)) {
            if (this.mustReach) {
               // The cached verdict is reused until the countdown runs out; e.g. if canReach sets
               // it to 12, the next 11 calls reuse the verdict and the 12th decrements it to 0 and
               // recomputes.
               if (--this.reachCacheTime <= 0) {
                  this.reachCache = 0;
               }

               if (this.reachCache == 0) {
                  this.reachCache = this.canReach(entity) ? 1 : 2;
               }

               if (this.reachCache == 2) {
                  return false;
               }
            }

            if (entity instanceof ServerPlayer) {
               // Players for whom m_7500_ holds are rejected, as are players with a pending
               // EvolutionQueryList entry.
               if (((Player)entity).m_7500_()) {
                  return false;
               }

               return EvolutionQueryList.get((ServerPlayer)entity) == null;
            } else {
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Also restarts the cache countdown at 10 plus a random offset, then builds a path to the
    * target and judges it by the node that m_77395_ returns.
    */
   private boolean canReach(LivingEntity par1EntityLiving) {
      this.reachCacheTime = 10 + this.taskOwner.m_217043_().m_188503_(5);
      Path path = this.taskOwner.m_21573_().m_6570_(par1EntityLiving, 0);
      if (path == null) {
         return false;
      } else {
         Node node = path.m_77395_();
         if (node == null) {
            return false;
         } else {
            int dx = node.f_77271_ - Mth.m_14107_(par1EntityLiving.m_20185_());
            int dz = node.f_77273_ - Mth.m_14107_(par1EntityLiving.m_20189_());
            // Only x and z count, and the target's coordinates are floored first; e.g. offsets
            // (1,1) give 2 and pass, while (2,0) give 4 and fail.
            return (double)(dx * dx + dz * dz) <= 2.25;
         }
      }
   }
}
