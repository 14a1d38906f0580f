/*
 * When a mob's attack target comes within reach, this goal either uses a pending move skill on it
 * or starts a battle with it. The start check rejects Pixelmon that are on an aggression cooldown,
 * battling, hit by a Poké Ball, bosses, or whose owner is in a battle. It also drops creative or
 * spectator players as targets, and picks up the skill named by the Pixelmon's skillId, whose
 * range replaces the default reach. On each tick the target is cleared, then the cached skill
 * runs, or a battle or BattleQuery is set up against a player or a Pixelmon target. The moveSkill
 * field carries state from the start check to tick.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleQuery;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class ExecuteActionGoal extends Goal {
    /**
     * The mob this goal drives; it is cast to PixelmonEntity wherever Pixelmon-only data is
     * needed, including in getThisParticipant.
     */
    private Mob parent;
    /**
     * Skill chosen by the latest start check for the current target; tick consumes it and clears
     * the entity's skillId.
     */
    private MoveSkill moveSkill = null;

    public ExecuteActionGoal(Mob entity) {
        this.parent = entity;
        // Claims movement and jumping, so other goals that need these flags wait while this one
        // runs.
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    public boolean m_8036_() {

        if (this.parent.m_5448_() == null) {
            return false;
        }
        if (parent instanceof PixelmonEntity) {
            PixelmonEntity pokemon = (PixelmonEntity) parent;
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

            // An owned Pixelmon stays passive while its owner is in any battle; the owner is cast
            // to ServerPlayer.
            if (pokemon.m_269323_() != null) {
                final ServerPlayer player = (ServerPlayer) pokemon.m_269323_();
                if (BattleRegistry.getBattle(player) != null) {
                    return false;
                }
            }
        }

        LivingEntity attackTarget = this.parent.m_5448_();
        // Creative or spectator players are removed as the target, not merely skipped, so the mob
        // stops pursuing them.
        if (attackTarget instanceof Player
                && (((Player) attackTarget).m_7500_()
                        || attackTarget.m_5833_())) {
            this.parent.m_6710_(null);
            return false;
        }

        // Default reach in blocks when no skill applies. For example, a skill with range 6 lets
        // the goal start against a target 5 away, where the default of 2 would not.
        double distance = 2;

        if (parent instanceof PixelmonEntity) {
            PixelmonEntity pixelmon = (PixelmonEntity) this.parent;

            // Reset first so that a skill from an earlier check does not linger when skillId is
            // now null or names no known skill.
            this.moveSkill = null;
            final String skillId = pixelmon.skillId;
            if (skillId != null) {
                this.moveSkill = MoveSkill.getMoveSkillByID(skillId);
                if (moveSkill != null) {
                    distance = moveSkill.range();
                }
            }
        }

        // Strict comparison: a target exactly at the reach distance does not qualify.
        return attackTarget.m_20270_(this.parent) < distance;
    }

    /**
     * Nothing is prepared here; all work happens in the tick.
     */
    public void m_8056_() {
    }

    @Override
    public void m_8037_() {
        LivingEntity attackTarget = this.parent.m_5448_();
        // The target is read and then cleared, so the action fires once: with no target, the start
        // check fails on later ticks until a new target is set.
        this.parent.m_6710_(null);

        if (parent instanceof PixelmonEntity) {
            ((PixelmonEntity) this.parent).update(EnumUpdateType.Target);
        }

        if (parent instanceof PixelmonEntity) {
            final PixelmonEntity user = ((PixelmonEntity) this.parent);

                // use skill
                if (this.moveSkill != null) {

                    // Target types are tried in order: Pokémon, then player, then any entity. A
                    // Pixelmon or player target whose type the skill lacks can still fall through
                    // to MISC_ENTITY.
                    if (attackTarget instanceof PixelmonEntity && this.moveSkill.hasTargetType(MoveSkill.TargetType.POKEMON)) {
                        this.moveSkill.onUsed(user, attackTarget, MoveSkill.TargetType.POKEMON);
                    } else if (attackTarget instanceof ServerPlayer && this.moveSkill.hasTargetType(MoveSkill.TargetType.PLAYER)) {
                        this.moveSkill.onUsed(user, attackTarget, MoveSkill.TargetType.PLAYER);
                    } else if (this.moveSkill.hasTargetType(MoveSkill.TargetType.MISC_ENTITY)) {
                        this.moveSkill.onUsed(user, attackTarget, MoveSkill.TargetType.MISC_ENTITY);
                    }
                    // A set skill always ends the tick here, even when no target type matched and
                    // nothing was used; it was for this target only.
                    user.skillId = null;
                    return;
                }
        }

        // Every early return below leaves the target already cleared, so the battle attempt is
        // simply dropped.
        if (attackTarget instanceof Player) {
            final ServerPlayer player = (ServerPlayer) attackTarget;
            if (BattleRegistry.getBattle(player) != null) {
                return;
            }
            if (parent instanceof PixelmonEntity && ((PixelmonEntity) parent).belongsTo(player)) {
                return;
            }
            if (player.m_21023_(EffectRegistration.AVOIDANCE.get())) {
                return;
            }
            // Reads the item in the player's selected hotbar slot; holding the trainer editor or a
            // Pixelmon spawner block skips the battle.
            final Item currentItem = player.m_150109_().f_35974_.get((player.m_150109_()).f_35977_).m_41720_();
            if (currentItem == (PixelmonItems.trainer_editor)) {
                return;
            }
            if (currentItem instanceof BlockItem
                    && (((BlockItem) currentItem).m_40614_() == PixelmonBlocks.pixelmon_spawner)) {
                return;
            }

            final PlayerPartyStorage storageProxy = StorageProxy.getPartyNow(player);
            // No battle while the party screen is open or while no party member can fight.
            if (storageProxy.guiOpened || (storageProxy.countAblePokemon() < 1)) {
                return;
            }

            final BattleType battleType = BattleType.SINGLE;
            // The player's side is the first party member that can battle.
            final Pokemon firstPokemon = storageProxy.findOne(Pokemon::canBattle);

            if (firstPokemon == null) {
                return;
            }

            // A null entity means that Pokémon could not be brought out, and the battle is
            // abandoned.
            final PixelmonEntity pixelmon = firstPokemon.getOrSpawnPixelmon(player);
            if (pixelmon == null) {
                return;
            }

            final PlayerParticipant playerPart = battleType == BattleType.SINGLE ? new PlayerParticipant(player,
                    pixelmon.getPokemon())
                    : new PlayerParticipant(player, storageProxy.findAll(Pokemon::canBattle),
                            battleType.getNumPokemon());
            BattleParticipant participant = this.getThisParticipant(attackTarget);

            // If this mob has an owner, the fight is between two players, so a BattleQuery between
            // the owner and the target player is sent instead of starting a battle. A wild mob
            // starts the battle at once, with the player's side listed first.
            if (participant instanceof PlayerParticipant && this.parent instanceof PixelmonEntity) {
                // Both player entities
                new BattleQuery((ServerPlayer) ((PixelmonEntity) this.parent).m_269323_(),
                        (PixelmonEntity) this.parent, player, pixelmon);
            } else if (pixelmon != null) {
                pixelmon.startBattle(playerPart, participant);
            }

            return;
        } else if (this.parent instanceof PixelmonEntity) {
            final PixelmonEntity userPokemon = (PixelmonEntity) this.parent;
            // Targets that are neither players nor Pixelmon are ignored.
            if (!(attackTarget instanceof PixelmonEntity)) {
                return;
            }

            final PixelmonEntity target = (PixelmonEntity) attackTarget;
            final BattleParticipant participant = this.getThisParticipant(attackTarget);

            // These rules apply only to a wild attacker: it never fights a boss, never fights
            // while either side has a palette, and never attacks an owned target.
            if (participant instanceof WildPixelmonParticipant) {
                if (target.getBossTier().isBoss()) {
                    return;
                }
                if (userPokemon.getBossTier().isBoss()) {
                    return;
                }
                if (target.hasPalette() || userPokemon.hasPalette()) {
                    return;
                }
                if (target.m_269323_() != null) {
                    return;
                }
            }
            if (target.hitByPokeball != null) {
                return;
            }
            if (target.battleController != null) {
                return;
            }
            // Skip targets with no health left or that are no longer alive.
            if (target.m_21223_() <= 0 || !target.m_6084_()) {
                return;
            }

            // A wild target is battled at once. For an owned target, this point is reached only
            // with an owned attacker, because a wild attacker returned earlier. A BattleQuery is
            // then sent between the two owners, and nothing happens if both share the same owner.
            if (target.m_269323_() == null) {
                userPokemon.startBattle(participant, new WildPixelmonParticipant(target));
            } else if (userPokemon.m_269323_() != target.m_269323_()) {
                new BattleQuery((ServerPlayer) userPokemon.m_269323_(), userPokemon,
                        (ServerPlayer) target.m_269323_(), target);
            }
            return;
        }
    }

    /**
     * Builds the side for this goal's own mob: a PlayerParticipant for its owner when it has one,
     * otherwise a wild participant.
     */
    private BattleParticipant getThisParticipant(LivingEntity attackTarget) throws IllegalStateException {
        PixelmonEntity pixelmon = (PixelmonEntity) this.parent;
        if (pixelmon.hasOwner()) {
            return new PlayerParticipant((ServerPlayer) pixelmon.m_269323_(), pixelmon.getPokemon());
        } else {
            return new WildPixelmonParticipant(pixelmon);
        }
    }

}
