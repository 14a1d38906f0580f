/*
 * AI goal that lets a Pokémon or an NPC trainer act on the entity it targets: it uses a move
 * skill, starts or requests a battle, or hands off to team selection. m_8036_ decides whether the
 * goal runs and rejects parents that are busy, bosses or out of reach. On the way it caches the
 * Pokémon's move skill in moveSkill, which m_8037_ later reads, so m_8037_ depends on m_8036_
 * having run first. m_8037_ branches on whether the target is a player, an NPC trainer or a
 * Pokémon, and getThisParticipant builds the parent's own battle side.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleQuery;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.TrainerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ExecuteActionGoal extends Goal {
   /**
    * The code treats the owner of this goal as either a PixelmonEntity or an NPCTrainer, and casts
    * anything that is not a PixelmonEntity to NPCTrainer.
    */
   private Mob parent;
   /**
    * Set by m_8036_ from the Pokémon's skillId and read by m_8037_; when it is non-null, m_8037_
    * uses the skill instead of any battle logic.
    */
   private MoveSkill moveSkill = null;

   public ExecuteActionGoal(Mob entity) {
      this.parent = entity;
      this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
   }

   /**
    * Returns true only when m_5448_ gives a target, the parent is free to act and the target is
    * within reach; each failed check returns false early.
    */
   public boolean m_8036_() {
      if (this.parent.m_5448_() == null) {
         return false;
      } else {
         // A Pokémon is held back while its aggression timer runs, while it has a battle
         // controller or a hitByPokeball value, when it is a boss, or when the ServerPlayer from
         // m_269323_ is already in a battle.
         if (this.parent instanceof PixelmonEntity) {
            PixelmonEntity pokemon = (PixelmonEntity)this.parent;
            if (pokemon.getAggressionTimer() > 0) {
               return false;
            }

            if (pokemon.battleController != null) {
               return false;
            }

            if (pokemon.hitByPokeball != null) {
               return false;
            }

            if (pokemon.getBossTier().isBoss()) {
               return false;
            }

            if (pokemon.m_269323_() != null) {
               ServerPlayer player = (ServerPlayer)pokemon.m_269323_();
               if (BattleRegistry.getBattle(player) != null) {
                  return false;
               }
            }
         } else if (((NPCTrainer)this.parent).battleController != null) {
            return false;
         }

         LivingEntity attackTarget = this.parent.m_5448_();
         // Player targets for which m_7500_ returns true are ignored.
         if (attackTarget instanceof Player && ((Player)attackTarget).m_7500_()) {
            return false;
         } else {
            // Reach defaults to 2.0. A trainer uses its engage distance instead, and a Pokémon
            // with a known skill uses the skill's range; for example, a skill range of 10 accepts
            // a target 9.5 away that the default 2.0 would reject.
            double distance = 2.0;
            if (this.parent instanceof NPCTrainer) {
               distance = ((NPCTrainer)this.parent).getEngageDistance();
            }

            if (this.parent instanceof PixelmonEntity) {
               PixelmonEntity pixelmon = (PixelmonEntity)this.parent;
               String skillId = pixelmon.skillId;
               if (skillId != null) {
                  // The lookup result is stored in the field so m_8037_ acts with the same skill;
                  // an unknown id sets moveSkill to null and leaves the distance unchanged.
                  this.moveSkill = MoveSkill.getMoveSkillByID(skillId);
                  if (this.moveSkill != null) {
                     distance = (double)this.moveSkill.range;
                  }
               }
            }

            // The comparison is strict, so a target at exactly the reach distance does not
            // qualify.
            return attackTarget.m_20270_(this.parent) < distance;
         }
      }
   }

   public void m_8056_() {
   }

   @Override
   public void m_8037_() {
      // The target is captured before m_6710_ is passed null, so the rest of the method works from
      // this local reference.
      LivingEntity attackTarget = this.parent.m_5448_();
      this.parent.m_6710_((LivingEntity)null);
      if (this.parent instanceof PixelmonEntity) {
         ((PixelmonEntity)this.parent).update(EnumUpdateType.Target);
      }

      if (this.parent instanceof PixelmonEntity) {
         PixelmonEntity user = (PixelmonEntity)this.parent;
         // With a cached skill, the first matching target type wins in the order POKEMON, PLAYER,
         // MISC_ENTITY, so a Pokémon target whose skill lacks POKEMON falls through to
         // MISC_ENTITY. The method then returns whether or not the skill fired, so skill users
         // never start battles here.
         if (this.moveSkill != null) {
            if (attackTarget instanceof PixelmonEntity && this.moveSkill.hasTargetType(MoveSkill.EnumTargetType.POKEMON)) {
               this.moveSkill.onUsed(user, attackTarget, MoveSkill.EnumTargetType.POKEMON);
            } else if (attackTarget instanceof ServerPlayer && this.moveSkill.hasTargetType(MoveSkill.EnumTargetType.PLAYER)) {
               this.moveSkill.onUsed(user, attackTarget, MoveSkill.EnumTargetType.PLAYER);
            } else if (this.moveSkill.hasTargetType(MoveSkill.EnumTargetType.MISC_ENTITY)) {
               this.moveSkill.onUsed(user, attackTarget, MoveSkill.EnumTargetType.MISC_ENTITY);
            }

            return;
         }
      }

      // For player targets, each check below exits without a battle when the player is already
      // battling, a trainer refuses to start, or the parent Pokémon belongs to the player. It also
      // exits when m_21023_ reports the AVOIDANCE effect, or when the inventory slot indexed by
      // f_35977_ holds the trainer editor or a pixelmon spawner block.
      if (attackTarget instanceof Player) {
         ServerPlayer player = (ServerPlayer)attackTarget;
         if (BattleRegistry.getBattle(player) != null) {
            return;
         }

         if (this.parent instanceof NPCTrainer && !((NPCTrainer)this.parent).canStartBattle(player, false)) {
            return;
         }

         if (this.parent instanceof PixelmonEntity && ((PixelmonEntity)this.parent).belongsTo(player)) {
            return;
         }

         if (player.m_21023_((MobEffect)EffectRegistration.AVOIDANCE.get())) {
            return;
         }

         Item currentItem = ((ItemStack)player.m_150109_().f_35974_.get(player.m_150109_().f_35977_)).m_41720_();
         if (currentItem == PixelmonItems.trainer_editor) {
            return;
         }

         if (currentItem instanceof BlockItem) {
            BlockItem currentItemBlock = (BlockItem)currentItem;
            if (currentItemBlock.m_40614_() == PixelmonBlocks.pixelmon_spawner) {
               return;
            }
         }

         PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
         // A battle needs guiOpened to be false and at least one able Pokémon in the party;
         // otherwise the method returns.
         if (!storage.guiOpened && storage.countAblePokemon() >= 1) {
            BattleType battleType = BattleType.SINGLE;
            if (this.parent instanceof NPCTrainer) {
               NPCTrainer trainer = (NPCTrainer)this.parent;
               battleType = trainer.getBattleType();
               // Non-default trainer rules send both teams to team selection instead of starting
               // the battle here.
               if (!trainer.battleRules.isDefault()) {
                  TeamSelectionRegistry.addTeamSelection(trainer.battleRules, true, trainer.getPokemonStorage(), StorageProxy.getPartyNow(player));
                  return;
               }
            }

            // The first party member that passes canBattle leads a single battle through its
            // fetched or spawned entity. Other battle types pass every member that passes
            // canBattle, together with the type's Pokémon count.
            Pokemon firstPokemon = (Pokemon)storage.findOne(Pokemon::canBattle);
            if (firstPokemon == null) {
               return;
            }

            PixelmonEntity pixelmon = firstPokemon.getOrSpawnPixelmon(player);
            PlayerParticipant playerPart;
            if (battleType == BattleType.SINGLE) {
               playerPart = new PlayerParticipant(player, new PixelmonEntity[]{pixelmon});
            } else {
               playerPart = new PlayerParticipant(player, storage.findAll(Pokemon::canBattle), battleType.getNumPokemon());
            }

            // When the parent is a Pokémon whose own side is a PlayerParticipant, a BattleQuery
            // between its m_269323_ player and the target player is created instead. Otherwise the
            // battle starts from the player's lead entity, if there is one.
            BattleParticipant participant = this.getThisParticipant(attackTarget);
            if (participant instanceof PlayerParticipant && this.parent instanceof PixelmonEntity) {
               new BattleQuery((ServerPlayer)((PixelmonEntity)this.parent).m_269323_(), (PixelmonEntity)this.parent, player, pixelmon);
            } else if (pixelmon != null) {
               pixelmon.startBattle(playerPart, participant);
            }

            return;
         }

         return;
      } else if (!(this.parent instanceof PixelmonEntity)) {
         return;
      } else {
         PixelmonEntity userPokemon = (PixelmonEntity)this.parent;
         BattleController bc;
         if (attackTarget instanceof NPCTrainer) {
            NPCTrainer trainerEntity = (NPCTrainer)attackTarget;
            // The trainer checks whether it can battle the attacker's m_269323_ entity, which is
            // cast to ServerPlayer.
            if (!trainerEntity.canStartBattle((ServerPlayer)((PixelmonEntity)this.parent).m_269323_(), true)) {
               return;
            }

            bc = trainerEntity.getBattleController();
            // A trainer whose battle is still running sends pixelmon.entitytrainer.inbattle to the
            // attacker's m_269323_ entity and stops. A controller whose battle has already ended
            // is force-ended so that a new battle can begin.
            if (bc != null) {
               if (!bc.battleEnded) {
                  ChatHandler.sendChat(userPokemon.m_269323_(), "pixelmon.entitytrainer.inbattle");
                  return;
               }

               bc.endBattle(BattleEndCause.FORCE);
            }

            BattleType battleType = trainerEntity.getBattleType();
            BattleParticipant participant = this.getThisParticipant(attackTarget);
            // Only an attacker whose own side is a PlayerParticipant and whose m_269323_ is a
            // ServerPlayer fights the trainer here; any other attacker falls through to the
            // Pokémon-target checks below.
            if (participant instanceof PlayerParticipant && userPokemon.m_269323_() instanceof ServerPlayer) {
               ServerPlayer player = (ServerPlayer)userPokemon.m_269323_();
               if (trainerEntity.battleRules.isDefault()) {
                  if (userPokemon == null) {
                     return;
                  }

                  userPokemon.onSendout();
                  TrainerParticipant trainer = new TrainerParticipant(trainerEntity, player, battleType.getNumPokemon());
                  PlayerParticipant playerPart;
                  if (battleType == BattleType.SINGLE) {
                     playerPart = new PlayerParticipant(player, new PixelmonEntity[]{userPokemon});
                  } else {
                     PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
                     // The attacking Pokémon goes first, followed by its unfainted teammates. The
                     // participant is then built with the battle type's count.
                     List<Pokemon> list = new ArrayList<>();
                     list.add(userPokemon.getPokemon());
                     // Example: with a battle type count of 2, a party of [A fainted, B, C] and C
                     // attacking, the list is [C, B].
                     list.addAll(storage.getTeam().stream().filter((p) -> {
                        return !p.isFainted() && p != userPokemon.getPokemon();
                     }).collect(Collectors.toList()));
                     playerPart = new PlayerParticipant(player, list, battleType.getNumPokemon());
                  }

                  userPokemon.startBattle(playerPart, trainer, trainerEntity.battleRules);
               } else {
                  // Non-default rules hand both teams to team selection, and no battle starts
                  // here.
                  TeamSelectionRegistry.addTeamSelection(trainerEntity.battleRules, true, trainerEntity.getPokemonStorage(), StorageProxy.getPartyNow(player));
               }

               return;
            }
         }

         // For Pokémon targets, a wild attacker (a WildPixelmonParticipant side) never starts a
         // fight when either side is a boss, when either side has a palette, or when the target's
         // m_269323_ is non-null.
         if (!(attackTarget instanceof PixelmonEntity)) {
            return;
         } else {
            PixelmonEntity target = (PixelmonEntity)attackTarget;
            BattleParticipant participant = this.getThisParticipant(attackTarget);
            if (participant instanceof WildPixelmonParticipant) {
               if (target.getBossTier().isBoss() || userPokemon.getBossTier().isBoss()) {
                  return;
               }

               if (target.hasPalette() || userPokemon.hasPalette()) {
                  return;
               }

               if (target.m_269323_() != null) {
                  return;
               }
            }

            // Any attacker then skips targets that have a hitByPokeball value or a battle
            // controller. It also requires the target's m_21223_ to be above 0 and m_6084_ to be
            // true.
            if (target.hitByPokeball != null) {
               return;
            } else if (target.battleController != null) {
               return;
            } else if (!(target.m_21223_() <= 0.0F) && target.m_6084_()) {
               // A target with no m_269323_ entity gets a wild battle against the attacker's side.
               // Differing m_269323_ entities get a BattleQuery between those two players, and
               // when both return the same entity nothing happens.
               if (target.m_269323_() == null) {
                  userPokemon.startBattle(participant, new WildPixelmonParticipant(new PixelmonEntity[]{target}));
               } else if (userPokemon.m_269323_() != target.m_269323_()) {
                  new BattleQuery((ServerPlayer)userPokemon.m_269323_(), userPokemon, (ServerPlayer)target.m_269323_(), target);
               }

            } else {
               return;
            }
         }
      }
   }

   /**
    * Builds the parent's own battle side. A trainer becomes a TrainerParticipant with its battle
    * type's Pokémon count, facing the target, which is cast to ServerPlayer and so must be one. A
    * Pokémon becomes a PlayerParticipant for the ServerPlayer from m_269323_ when hasOwner is
    * true, and a WildPixelmonParticipant otherwise, each holding only this entity.
    */
   private BattleParticipant getThisParticipant(LivingEntity attackTarget) throws IllegalStateException {
      if (this.parent instanceof NPCTrainer) {
         NPCTrainer trainer = (NPCTrainer)this.parent;
         return new TrainerParticipant(trainer, (ServerPlayer)attackTarget, trainer.getBattleType().getNumPokemon());
      } else {
         PixelmonEntity pixelmon = (PixelmonEntity)this.parent;
         return (BattleParticipant)(pixelmon.hasOwner() ? new PlayerParticipant((ServerPlayer)pixelmon.m_269323_(), new PixelmonEntity[]{pixelmon}) : new WildPixelmonParticipant(new PixelmonEntity[]{pixelmon}));
      }
   }
}
