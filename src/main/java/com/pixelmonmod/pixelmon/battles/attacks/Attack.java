/*
 * Attack objects are built from an ImmutableAttack, from a registry value, from a move name, or as
 * copies of another Attack; getMaxPP and setPP keep PP within the base plus the PP-Up levels. In
 * battle, use() resets the per-use fields on a new use and settles targets, type and redirection.
 * It then runs useOnTarget on each target, followed by the once-per-move effect, ability and item
 * hooks, and logs the action. useOnTarget goes through start effects, blocking checks,
 * modifyMoveStats, checkAccuracy, getTypeEffectiveness and doDamageCalc, then applyMoveEffects.
 * movePower, savedPower, moveResult and wasCrit carry values between these steps and across the
 * hits of a multi-hit move.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.NoGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Prankster;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClauseRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffectPost;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DragonDarts;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.StatReplaceEffect;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnCharge;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnSpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.AttackAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.SkyDropBase;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.EjectPackItem;
import com.pixelmonmod.pixelmon.items.heldItems.RedCardItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * A move as one Pokémon knows it: the shared {@link ImmutableAttack} plus PP and the values that
 * change while it is used (power, type and accuracy overrides, the result of the current use).
 * {@link #use} runs the move on its targets; the per-target steps are in {@link #useOnTarget}.
 */
public class Attack {

    /** Critical-hit chance by stage (0, 1, 2, 3+). */
    private static final float[] CRIT_CHANCES = {1F / 24F, 1F / 8F, 1F / 2F, 1F};

    /**
     * The shared definition. equals and hashCode compare only this field.
     */
    private ImmutableAttack move;
    /**
     * setPP keeps it between 0 and getMaxPP(); a direct write to the field does not.
     */
    public int pp;
    /**
     * PP Ups applied. setPPLevel keeps it from 0 to 3, and each level adds a fifth of base PP
     * (integer division).
     */
    public int ppLevel = 0;
    /** A cap on the max PP (a move copied by Transform has at most 5), -1 for none. */
    public int maxPPCap = -1;
    /**
     * Kept by the copy constructor and not reset by use().
     */
    private boolean disabled = false;

    /** The power of the current use (base power unless changed). */
    public int movePower;
    /**
     * Set back to the move's base accuracy at each new use. checkAccuracy never misses when it is
     * negative.
     */
    public int moveAccuracy;
    /** Power set by an effect for the current use; -1 if none. */
    public int overridePower = -1;
    /**
     * Set to the unmodified power of the previous hit, so each hit applies the modifiers to the
     * same base instead of to an already modified power.
     */
    public int savedPower = -1;
    /** Set when the target's held item already reacted to each hit of this multi-hit use. */
    public transient boolean targetItemReactedPerHit = false;
    /** Set when the contact effects already ran on each hit of this use (hits re-run inside the move). */
    public transient boolean contactReactedPerHit = false;
    /** Targets of a spread move whose contact effects wait until every target is hit. */
    private transient List<PixelmonWrapper> deferredContact = new ArrayList<>();
    /** The power this move always has (Max Moves made from another move); -1 for the move's own. */
    public int fixedPower = -1;
    @Nullable
    private Element overrideType;
    @Nullable
    private AttackCategory overrideCategory;
    /** The result of the current use on the current target. */
    public MoveResults moveResult;
    /** The last new use of this move succeeded on at least one target (moveResult holds only the last target's result). */
    public transient boolean hitAnyTarget = false;
    /** Damage dealt by the last hit of this move (0 if it dealt none). */
    public float damageResult;
    /**
     * When true and nothing was hit, no applyEffectAfterAllTargets effect runs at all; a non-Max
     * move still runs those that are not StatsEffectPost.
     */
    public boolean isMax = false;
    public boolean isZ = false;
    /** For Max/Z moves: the move they were made from. */
    @Nullable
    public Attack originalMove;
    /** A critical hit happened on the current target. */
    public boolean wasCrit = false;
    /**
     * Starts at 1 and is set at each damage hit. sendEffectiveChat falls back to it when
     * moveResult belongs to another target.
     */
    public double lastEffectiveness = 1;

    /**
     * With ppLevel at 0, base PP equals getMaxPP(). moveResult starts as an empty result, so it is
     * never null before the first use.
     */
    public Attack(ImmutableAttack move) {
        this.move = move;
        this.pp = move.getPPBase();
        this.movePower = move.getBasePower();
        this.moveAccuracy = move.getAccuracy();
        this.moveResult = new MoveResults(null);
    }

    public Attack(RegistryValue<ImmutableAttack> move) {
        this(move.getValueUnsafe());
    }

    /**
     * An unknown name throws IllegalArgumentException with the name in the message.
     */
    public Attack(String moveName) {
        this(AttackRegistry.getAttackBase(moveName).orElseThrow(() -> new IllegalArgumentException("Unknown move " + moveName)));
    }

    /**
     * Copies PP, PP level, cap and disabled state only. Power, accuracy and the overrides come
     * back to the move's base values through the delegated constructor.
     */
    public Attack(Attack other) {
        this(other.move);
        this.pp = other.pp;
        this.ppLevel = other.ppLevel;
        this.maxPPCap = other.maxPPCap;
        this.disabled = other.disabled;
    }

    /* ---------------- definition ---------------- */

    public ImmutableAttack getMove() {
        return this.move;
    }

    /** The move this was made from (for Max and Z moves), else this move. */
    public ImmutableAttack getActualMove() {
        // For a Max or Z move, the move it was made from; otherwise this move's own definition.
        return this.originalMove != null ? this.originalMove.getMove() : this.move;
    }

    public String getAttackName() {
        return this.move.getAttackName();
    }

    public Component getTranslatedName() {
        return this.move.getTranslatedName();
    }

    public Element getType() {
        // An override from modifyAttackType or predictType wins over the definition's type. use()
        // clears it at each new use.
        return this.overrideType != null ? this.overrideType : this.move.getAttackType();
    }

    public Element getAttackType() {
        return this.getType();
    }

    public void overrideType(@Nullable Element type) {
        this.overrideType = type;
    }

    public boolean hasOverriddenType() {
        return this.overrideType != null;
    }

    public AttackCategory getAttackCategory() {
        // A category override, when set, replaces the definition's category. Both dealsDamage and
        // the choice of attacking stat read this value.
        return this.overrideCategory != null ? this.overrideCategory : this.move.getAttackCategory();
    }

    public void overrideAttackCategory(@Nullable AttackCategory category) {
        this.overrideCategory = category;
    }

    public void setOverridePower(int power) {
        this.overridePower = power;
    }

    public void setMoveAccuracy(int accuracy) {
        this.moveAccuracy = accuracy;
    }

    public List<EffectBase> getEffects() {
        return this.move.getEffects();
    }

    public boolean hasEffect(Class<? extends EffectBase> effectClass) {
        return this.move.hasEffect(effectClass);
    }

    @SafeVarargs
    public final boolean isAttack(RegistryValue<?>... attacks) {
        // Compares registry keys and skips null entries. With no arguments the result is false.
        String key = this.move.getRegistryKey();
        for (RegistryValue<?> attack : attacks) {
            if (attack != null && attack.getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    public boolean isAttack(String... names) {
        return this.move.isAttack(names);
    }

    public boolean isAttack(ImmutableAttack... attacks) {
        return this.move.isAttack(attacks);
    }

    public boolean getDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean disabled, PixelmonWrapper pw) {
        this.disabled = disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public int getPP() {
        return this.pp;
    }

    public void setPP(int pp) {
        // For example, with base PP 10 and PP level 0, setPP(15) stores 10 and setPP(-3) stores 0.
        this.pp = Math.max(0, Math.min(pp, this.getMaxPP()));
    }

    public int getMaxPP() {
        // For example, base 35 at PP level 3 gives 35 + 105 / 5 = 56, and base 5 at level 3 gives
        // 5 + 15 / 5 = 8.
        int max = this.move.getPPBase() + this.move.getPPBase() * this.ppLevel / 5;
        // A cap of 0 or more lowers the result: base 5 at level 3 gives 8, and a cap of 5 returns
        // 5.
        return this.maxPPCap >= 0 ? Math.min(max, this.maxPPCap) : max;
    }

    public void setPPLevel(int ppLevel) {
        // Out-of-range input is clamped: 5 becomes 3 and -1 becomes 0. PP is left unchanged.
        this.ppLevel = Math.max(0, Math.min(3, ppLevel));
    }

    public int getPPLevel() {
        return this.ppLevel;
    }

    public void restorePP() {
        this.pp = this.getMaxPP();
    }

    public Attack copy() {
        // A shallow copy through the copy constructor; per-use values are reset.
        return new Attack(this);
    }

    public Attack deepCopy() {
        // Also carries the per-use power, accuracy and overrides. originalMove and moveResult are
        // assigned, not copied, so the copy shares those objects with this one.
        Attack copy = new Attack(this);
        copy.movePower = this.movePower;
        copy.moveAccuracy = this.moveAccuracy;
        copy.overridePower = this.overridePower;
        copy.overrideType = this.overrideType;
        copy.overrideCategory = this.overrideCategory;
        copy.isMax = this.isMax;
        copy.isZ = this.isZ;
        copy.originalMove = this.originalMove;
        copy.moveResult = this.moveResult;
        return copy;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        // Only name, PP and PP level are written; the cap, disabled state and per-use values are
        // not.
        nbt.m_128359_("Name", this.move.getAttackName());
        nbt.m_128405_("PP", this.pp);
        nbt.m_128405_("PPLevel", this.ppLevel);
        return nbt;
    }

    @Nullable
    public static Attack readFromNBT(CompoundTag nbt) {
        // An unknown name gives null. ppLevel is assigned before the PP fallback, so a fallback
        // getMaxPP() counts the stored PP-Up levels.
        return AttackRegistry.getAttackBase(nbt.m_128461_("Name")).map(base -> {
            Attack attack = new Attack(base);
            attack.ppLevel = nbt.m_128451_("PPLevel");
            attack.pp = nbt.m_128441_("PP") ? nbt.m_128451_("PP") : attack.getMaxPP();
            return attack;
        }).orElse(null);
    }

    /** The move persists into the next turn for user (a charging or rampage move). */
    public boolean doesPersist(PixelmonWrapper user) {
        // True if any effect that is a MultiTurnSpecialAttackBase reports persistence for user.
        // Otherwise the user's MultiTurn status or its being Sky Dropped decides.
        for (EffectBase effect : this.getEffects()) {
            if (effect instanceof MultiTurnSpecialAttackBase multiTurn && multiTurn.doesPersist(user)) {
                return true;
            }
        }
        return user.getStatus(StatusType.MultiTurn) instanceof MultiTurn || user.hasStatus(StatusType.SkyDropped);
    }

    public boolean makesContact(PixelmonWrapper user) {
        // touchesTarget and not holding Protective Pads. use() and useOnTarget check contact
        // through user.attackMakesContact instead.
        return this.touchesTarget(user) && !user.getUsableHeldItem().getHeldItemType().equals(com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems.protectivePads);
    }

    /** Contact before Protective Pads (they only shield the holder from contact effects); a Punching Glove keeps punches from touching. */
    public boolean touchesTarget(PixelmonWrapper user) {
        // No contact if the move lacks the contact flag, is a punch while the user holds a
        // Punching Glove, the user has Long Reach, or Sky Drop is lifting.
        return this.move.getMakesContact() && !(this.move.getFlags().punch && user.getUsableHeldItem().getHeldItemType().equals(com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems.punchingGlove))
                && !(user.getBattleAbility() instanceof com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LongReach)
                && !com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.SkyDrop.isLifting(this, user);
    }

    /** Whether a move of user can hit target (adjacency in bigger battles). */
    public boolean canReachTarget(PixelmonWrapper user, PixelmonWrapper target) {
        // Without a battle controller or a target, nothing is reachable.
        if (user.bc == null || target == null) {
            return false;
        }
        if (user == target) {
            // A move reaches its own user only if its targeting includes the user.
            return this.move.getTargetingInfo().hitsSelf;
        }
        int numPokemon = user.bc.rules.getOrDefault(BattleRuleRegistry.BATTLE_TYPE).getNumPokemon();
        // With fewer than 3 Pokémon per side in the battle type, every other Pokémon counts as
        // reachable.
        if (numPokemon < 3) {
            return true;
        }
        TargetingInfo info = this.move.getTargetingInfo();
        // The gap between field positions, so positions 0 and 2 give 2, which only the extended
        // flags allow.
        int distance = Math.abs(user.bc.getPositionOnField(user) - user.bc.getPositionOnField(target));
        if (user.isSameTeam(target)) {
            return distance <= 1 ? info.hitsAdjacentAlly : info.hitsExtendedAlly;
        }
        // A foe within one position is reached through the adjacent or the opposite-foe flag.
        return distance <= 1 ? info.hitsAdjacentFoe || info.hitsOppositeFoe : info.hitsExtendedFoe;
    }

    /* ---------------- using the move ---------------- */

    /**
     * Uses the move on targets. With newUse the move starts here (message, PP, target changes and
     * the end-of-move steps); without it only the hits are done again (multi-hit effects).
     */
    public MoveResults[] use(PixelmonWrapper user, List<PixelmonWrapper> targets, boolean newUse) {
        BattleController bc = user.bc;
        List<PixelmonWrapper> targetList = new ArrayList<>(targets);
        // A new use clears everything left from the previous use, so values from one turn do not
        // carry into the next.
        if (newUse) {
            this.overridePower = -1;
            // A fixed power (a Max Move built from another move) replaces the base power.
            this.movePower = this.fixedPower >= 0 ? this.fixedPower : this.move.getBasePower();
            this.savedPower = -1;
            this.targetItemReactedPerHit = false;
            this.contactReactedPerHit = false;
            this.deferredContact = new ArrayList<>();
            this.moveAccuracy = this.move.getAccuracy();
            this.moveResult = new MoveResults(null);
            this.damageResult = 0;
            this.overrideType = null;
            // A single-target move given several targets keeps the first live one, or the first
            // entry if none are alive. For example, [fainted A, B] becomes [B].
            if (!this.move.getTargetingInfo().hitsAll && targetList.size() > 1) {
                PixelmonWrapper first = targetList.get(0);
                for (PixelmonWrapper candidate : targetList) {
                    if (candidate != null && candidate.isAlive()) {
                        first = candidate;
                        break;
                    }
                }
                targetList.clear();
                targetList.add(first);
            }
            // Effects may change the targets before the type is worked out.
            for (EffectBase effect : this.getEffects()) {
                effect.modifyTargets(targetList, this, user);
            }
            Element baseType = this.getType();
            Element newType = this.modifyAttackType(user, baseType);
            // The override is set only when an ability, status or field effect actually changed
            // the type.
            if (newType != baseType) {
                this.overrideType(newType);
            }
            // Redirection runs after the type is settled, so the redirecting statuses and
            // abilities see the final type.
            this.redirectTargets(user, targetList);
            // user.targets is the same list object as targetList from here on.
            user.targets = targetList;
            // If the only target is the user and it was ally-switched this turn, the move fails
            // and returns before any hit or logging. Dragon Darts is exempt.
            if (targetList.size() == 1 && targetList.get(0) == user && user.allySwitchedOntoSelfTurn == bc.battleTurn && !this.hasEffect(DragonDarts.class)) {
                bc.sendToAll("pixelmon.effect.effectfailed");
                this.moveResult = new MoveResults(user, 0, AttackResult.failed);
                return new MoveResults[]{this.moveResult};
            }
        } else if (user.inMultipleHit) {
            // A repeated hit checks redirection again, since the first target may have changed.
            this.redirectTargets(user, targetList);
        }
        List<MoveResults> results = new ArrayList<>();
        boolean hitSomething = false;
        // A snapshot, because targetList is user.targets and may change during the hits.
        List<PixelmonWrapper> currentTargets = new ArrayList<>(targetList);
        // Counts non-null targets that are alive, plus the user. More than one makes this a spread
        // use: damage is cut to 0.75 where canHitMultiple holds, and contact and Eject Pack / Red
        // Card wait until the end. For example, a doubles spread move with one foe already fainted
        // counts 1 and deals full damage.
        int totalTargets = 0;
        for (PixelmonWrapper target : currentTargets) {
            if (target != null && (target.isAlive() || target == user)) {
                totalTargets++;
            }
        }
        for (PixelmonWrapper target : currentTargets) {
            if (bc.battleEnded) {
                break;
            }
            // A fainted user stops the loop unless the move has the explosive flag.
            if (user.isFainted() && !this.hitsWhenUserFainted()) {
                break;
            }
            PixelmonWrapper actualTarget = target;
            // A null, fainted or off-field target (other than the user) is swapped for a
            // replacement. If none exists, this target is skipped.
            if (actualTarget == null || actualTarget.isFainted() && actualTarget != user || !actualTarget.getOnBattleField() && actualTarget != user) {
                actualTarget = bc.getReplacementTarget(user, target, this);
                if (actualTarget == null) {
                    continue;
                }
            }
            // An item the target uses up during the hit (an HP berry) reaches its allies (Symbiosis) after the hit's effects.
            boolean beingHitBefore = actualTarget.beingHit;
            // beingHit stays false for a self-target. The finally block restores the old value
            // even when useOnTarget throws.
            actualTarget.beingHit = actualTarget != user;
            MoveResults result;
            try {
                result = this.useOnTarget(user, actualTarget, newUse, totalTargets > 1);
            } finally {
                actualTarget.beingHit = beingHitBefore;
            }
            // The deferred ally item reaction runs only after beingHit is restored to false, so a
            // nested hit does not run it early.
            if (actualTarget.allyItemReactionPending && !actualTarget.beingHit) {
                actualTarget.applyAllyItemConsumed();
            }
            results.add(result);
            // A charging turn counts as having hit something, so the end-of-move hooks still run.
            if (result.result.isSuccess() || result.result == AttackResult.charging) {
                hitSomething = true;
            }
            // A charging move charges once, whatever its targets.
            if (result.result == AttackResult.charging) {
                break;
            }
        }
        // Only a spread new use reaches this block; single-target contact and item effects already
        // ran inside useOnTarget.
        if (newUse && totalTargets > 1) {
            for (PixelmonWrapper target : this.deferredContact) {
                applyContactLate(user, target);
            }
            this.deferredContact.clear();
            // A target's Eject Pack or Red Card (if hit) waits until the spread move is done with every target.
            for (MoveResults result : results) {
                // && binds tighter than ||, so Eject Pack triggers whatever the result, while Red
                // Card triggers only on a successful hit.
                if (result.target != null && (result.target.getUsableHeldItem() instanceof EjectPackItem || result.target.getUsableHeldItem() instanceof RedCardItem && result.result.isSuccess())) {
                    result.target.getUsableHeldItem().applyEffectAfterAllMoveEffects(user, result.target);
                }
            }
        }
        if (newUse) {
            // Set only on a new use, so further hits do not overwrite the result of the whole
            // move.
            this.hitAnyTarget = hitSomething;
        }
        if (results.isEmpty() && newUse) {
            TargetingInfo info = this.move.getTargetingInfo();
            // Moves that only target allies (not self, not foes), and Dragon Darts, report
            // failure; every other move reports that no target was there.
            bc.sendToAll(info.hitsAllies() && !info.hitsFoes() && !info.hitsSelf || this.hasEffect(DragonDarts.class) ? "pixelmon.effect.effectfailed" : "pixelmon.battletext.noTarget");
            this.moveResult = new MoveResults(null, 0, AttackResult.notarget);
            results.add(this.moveResult);
        }
        if (newUse) {
            // The end-of-move hooks are skipped for a fainted user unless the move is explosive.
            if (!user.isFainted() || this.hitsWhenUserFainted()) {
                for (EffectBase effect : new ArrayList<>(this.getEffects())) {
                    // With a hit every effect runs. Without one, only effects that are not
                    // StatsEffectPost run, and on a Max Move none do.
                    if (hitSomething || !(effect instanceof StatsEffectPost) && !this.isMax) {
                        effect.applyEffectAfterAllTargets(user);
                    }
                }
                if (hitSomething) {
                    // The ability's after-move hook runs only after a hit.
                    user.getBattleAbility().applyEffectAfterAllTargets(user);
                }
                // A Choice item locks its holder into the move it used, hit or miss.
                if (hitSomething || user.getUsableHeldItem() instanceof ChoiceItem) {
                    user.getUsableHeldItem().applyEffectAfterAllTargets(user);
                }
                // After-effects run whether or not anything was hit, as long as the user is
                // standing or the move is explosive.
                for (EffectBase effect : new ArrayList<>(this.getEffects())) {
                    effect.applyAfterEffect(user);
                }
            }
            // Chance resets run on every new use, even when the user fainted.
            for (EffectBase effect : this.getEffects()) {
                effect.resetChance();
            }
            MoveResults[] array = results.toArray(new MoveResults[0]);
            // The log records the snapshot targets, not the replacements actually hit.
            bc.battleLog.addAction(new AttackAction(bc.battleTurn, user, this, currentTargets.toArray(new PixelmonWrapper[0]), array));
            return array;
        }
        // A repeated hit returns its results without hooks or logging; the effect running the hits
        // handles those.
        return results.toArray(new MoveResults[0]);
    }

    /** The type after the user's ability (Pixilate, Normalize...), its statuses (Electrify) and the field (Ion Deluge). */
    public Element modifyAttackType(PixelmonWrapper user, Element type) {
        // Each step receives the previous step's type, in the order ability, user statuses, field
        // statuses, so the last change wins.
        type = user.getBattleAbility().modifyAttackType(user, this, type);
        // Copies the list so a hook can add or remove statuses during the loop.
        for (StatusBase status : new ArrayList<>(user.getStatuses())) {
            type = status.modifyAttackType(user, this, type);
        }
        if (user.bc != null) {
            for (GlobalStatusBase global : new ArrayList<>(user.bc.globalStatusController.getGlobalStatuses())) {
                type = global.modifyAttackType(user, this, type);
            }
        }
        return type;
    }

    /**
     * The type this move would have if user used it now (effects that choose the type, like Hidden
     * Power or Weather Ball, then modifyAttackType); changes nothing. Max Moves take this type.
     */
    public Element predictType(PixelmonWrapper user) {
        // The current override is cleared so the result does not depend on it, and the finally
        // block always puts it back.
        Element saved = this.overrideType;
        this.overrideType = null;
        try {
            // A copy, so effects that change targets here leave user.targets untouched.
            List<PixelmonWrapper> targets = user.targets == null ? new ArrayList<>() : new ArrayList<>(user.targets);
            for (EffectBase effect : this.getEffects()) {
                effect.modifyTargets(targets, this, user);
            }
            return this.modifyAttackType(user, this.getType());
        } finally {
            this.overrideType = saved;
        }
    }

    /** Follow Me, Rage Powder, Spotlight and Lightning Rod-like abilities draw a single-target move. */
    private void redirectTargets(PixelmonWrapper user, List<PixelmonWrapper> targets) {
        TargetingInfo info = this.move.getTargetingInfo();
        // Returns at once for anything other than one target, spread moves, self-targets, a user
        // ability that blocks redirection, Snipe Shot, or a user under the InPursuit status.
        if (targets.size() != 1 || info.hitsAll || targets.get(0) == user || user.getBattleAbility().preventsRedirection(user, this) || this.isAttack(AttackRegistry.SNIPE_SHOT) || user.hasStatus(StatusType.InPursuit)) {
            return;
        }
        BattleController bc = user.bc;
        // Redirecting statuses on reachable, standing opponents are checked before any ability, so
        // such a status wins over a redirecting ability.
        for (PixelmonWrapper pw : bc.getOpponentPokemon(user)) {
            if (pw.isFainted() || !this.canReachTarget(user, pw)) {
                continue;
            }
            for (StatusBase status : pw.getStatuses()) {
                if (status.redirectsAttack(pw, user, this)) {
                    targets.set(0, pw);
                    return;
                }
            }
        }
        List<PixelmonWrapper> holders = bc.getActivePokemon();
        // Fastest first; on a tie, one that has not just switched in, then one that has had its ability longest (not gained in battle).
        holders.sort(Comparator.comparingInt((PixelmonWrapper pw) -> -pw.getBattleStats().getStatWithMod(BattleStatsType.SPEED)).thenComparing(PixelmonWrapper::wasSwitchedInThisTurn).thenComparing(PixelmonWrapper::hasTempAbility));
        for (PixelmonWrapper pw : holders) {
            if (pw == user || pw.isFainted() || !this.canReachTarget(user, pw)) {
                continue;
            }
            if (pw.getBattleAbility(user).redirectsAttack(pw, user, this)) {
                targets.set(0, pw);
                return;
            }
        }
    }

    private boolean hitsWhenUserFainted() {
        // Explosive moves keep acting after their user faints.
        return this.move.getFlags().explosive;
    }

    /**
     * The steps of the move on one target: blocking statuses and abilities, start effects,
     * accuracy, damage, effects. When newUse is false (a further hit of a multi-hit move) the
     * once-per-move steps (effectiveness message, after-move hooks, late contact) are left to the
     * effect running the hits.
     */
    public MoveResults useOnTarget(PixelmonWrapper user, PixelmonWrapper target, boolean newUse, boolean multipleTargets) {
        BattleController bc = user.bc;
        // A fresh result becomes moveResult straight away, so effects can read and change it
        // during this target's steps. wasCrit is cleared, so a crit from an earlier target does
        // not carry over.
        MoveResults result = new MoveResults(target);
        this.moveResult = result;
        this.wasCrit = false;
        result.result = AttackResult.proceed;

        for (EffectBase effect : new ArrayList<>(this.getEffects())) {
            AttackResult start = effect.applyEffectStart(user, target);
            if (start != AttackResult.proceed) {
                // An effect may have replaced moveResult with its own result for this target; that
                // object is kept and returned.
                if (this.moveResult != result && this.moveResult != null && this.moveResult.target == target) {
                    result = this.moveResult;
                }
                result.result = start;
                this.moveResult = result;
                // These item hooks run only on a new use. On a spread use the target's Eject Pack
                // or Red Card is left to use().
                if (start == AttackResult.failed && newUse) {
                    user.getUsableHeldItem().onMiss(user, target, this);
                } else if (start.isSuccess() && newUse) {
                    user.getUsableHeldItem().applyEffectAfterAllMoveEffects(user, target);
                    if (!multipleTargets || !(target.getUsableHeldItem() instanceof EjectPackItem || target.getUsableHeldItem() instanceof RedCardItem)) {
                        target.getUsableHeldItem().applyEffectAfterAllMoveEffects(user, target);
                    }
                }
                return result;
            }
        }

        // True while a charge move is on its charging turn.
        boolean charging = this.getEffects().stream().anyMatch(effect -> effect instanceof MultiTurnCharge charge && charge.chargesNow(user));
        // The blocking checks run only for a target other than the user and not on a charging
        // turn, so protection cannot stop the charge itself.
        if (target != user && !charging && !this.isBlockedInitially(user, target, result)) {
            return result;
        }
        // For a self-target, any active Pokémon's ability can forbid the move.
        if (target == user) {
            for (PixelmonWrapper pw : bc.getActivePokemon()) {
                if (!pw.getBattleAbility(user).allowsAttack(pw, user, target, this)) {
                    result.result = AttackResult.failed;
                    return result;
                }
            }
        }

        // A start effect can mark moveResult, which is still this same result, as failed while
        // returning proceed.
        if (result.result == AttackResult.failed) {
            return result;
        }

        // savedPower is the power before the modifiers, movePower the modified power of this hit.
        if (this.savedPower >= 0) {
            this.movePower = this.savedPower;
        }
        // An override power of 0 or more replaces movePower as the input to the modifiers.
        int[] powerAndAccuracy = this.modifyMoveStats(user, target, user.getBattleAbility(), target.getBattleAbility(user), this.overridePower >= 0 ? this.overridePower : this.movePower);
        int power = powerAndAccuracy[0];
        this.savedPower = this.movePower;
        this.movePower = power;
        int accuracy = powerAndAccuracy[1];
        result.accuracy = accuracy;

        // A charging turn skips the accuracy roll.
        if (!charging && !this.checkAccuracy(user, target, accuracy)) {
            result.result = AttackResult.missed;
            // The repeat hits of Dragon Darts miss without a message.
            if (!user.inMultipleHit || !this.hasEffect(DragonDarts.class)) {
                user.bc.sendToAll("pixelmon.battletext.missedattack", target.getNickname());
            }
            this.onMiss(user, target);
            return result;
        }

        for (EffectBase effect : new ArrayList<>(this.getEffects())) {
            AttackResult during = effect.applyEffectDuring(user, target);
            if (during != AttackResult.proceed) {
                // Same rule as for the start effects: a result the effect stored for this target
                // is adopted.
                if (this.moveResult != result && this.moveResult != null && this.moveResult.target == target) {
                    result = this.moveResult;
                }
                result.result = during;
                this.moveResult = result;
                return result;
            }
        }
        // A during-effect can mark this same result failed while returning proceed.
        if (result.result == AttackResult.failed) {
            return result;
        }

        boolean substituteBlocked = target != user && target.hasSubstituteBlockingAttacker(user);
        // Status moves skip all damage handling and simply succeed.
        if (dealsDamage(this)) {
            double effectiveness = this.getTypeEffectiveness(user, target);
            result.effectiveness = effectiveness;
            this.lastEffectiveness = effectiveness;
            // No effect ends the move on this target and runs the miss steps.
            if (effectiveness == 0) {
                bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                result.result = AttackResult.failed;
                this.onMiss(user, target);
                return result;
            }
            target.getBattleAbility(user).preProcessAttack(target, user, this);
            user.getBattleAbility().preProcessAttackUser(user, target, this);
            int damage = this.doDamageCalc(user, target, power, effectiveness, multipleTargets);
            // The fixed-damage modifiers also run on calculated damage, after the variable ones in
            // doDamageCalc.
            damage = this.applyFixedDamageModifiers(user, target, damage);
            result.fullDamage = damage;
            // The substitute takes the damage. The target's HP, the crit flag on the result and
            // the damage hooks are left alone, and the result is a plain hit.
            if (substituteBlocked && target.getStatus(StatusType.Substitute) instanceof Substitute substitute) {
                result.damage = substitute.attackSubstitute(damage, target);
                this.damageResult = result.damage;
                result.result = AttackResult.hit;
            } else {
                int dealt = (int) target.doBattleDamage(user, damage, DamageTypeEnum.ATTACK);
                result.damage = dealt;
                this.damageResult = dealt;
                // killed when this hit fainted the target; this is checked again after the
                // effects.
                result.result = target.isFainted() ? AttackResult.killed : AttackResult.hit;
                if (this.wasCrit) {
                    result.isCritical = true;
                }
                for (EffectBase effect : new ArrayList<>(this.getEffects())) {
                    effect.dealtDamage(user, target, this, DamageTypeEnum.ATTACK);
                }
                user.getBattleAbility().tookDamageUser(dealt, user, target, this);
                target.getBattleAbility(user).tookDamageTarget(dealt, user, target, this);
                target.amountOfTimesHit++;
                target.timesHit++;
                target.lastDirectDamage = dealt;
                // On a repeated hit the target's item and the contact effects react per hit. The
                // flags stop postProcessAttackAllHits and applyContactLate from repeating them.
                if (!newUse) {
                    this.targetItemReactedPerHit = true;
                    target.getUsableHeldItem().postProcessAttackTarget(user, target, this, dealt);
                    if (user.attackMakesContact()) {
                        this.contactReactedPerHit = true;
                        applyContact(user, target);
                    }
                }
            }
            // A critical hit taken by a substitute is not announced.
            if (this.wasCrit && !substituteBlocked) {
                bc.sendToAll("pixelmon.battletext.criticalhit");
            }
        } else {
            result.result = AttackResult.succeeded;
        }

        // Effects run after the damage, so they see the target's HP after the hit.
        this.applyMoveEffects(user, target, substituteBlocked);
        // An effect can mark moveResult failed. The user's item then gets its miss hook on a new
        // use, and the once-per-move steps below are skipped.
        if (result.result == AttackResult.failed || this.moveResult.result == AttackResult.failed) {
            result.result = AttackResult.failed;
            if (newUse) {
                user.getUsableHeldItem().onMiss(user, target, this);
            }
            return result;
        }
        // A target that fainted during the effects turns a hit into killed.
        if (dealsDamage(this) && target.isFainted() && result.result == AttackResult.hit) {
            result.result = AttackResult.killed;
        }

        if (newUse) {
            if (dealsDamage(this)) {
                this.sendEffectiveChat(user, target);
                postProcessAttackAllHits(user, target, this, result.damage, DamageTypeEnum.ATTACK, substituteBlocked);
                if (!substituteBlocked && user.attackMakesContact()) {
                    // A spread hit defers contact until use() has hit every target.
                    if (multipleTargets) {
                        this.deferredContact.add(target);
                    } else {
                        applyContact(user, target);
                    }
                }
            } else {
                // A status move gets only the ability post-process hooks, not the item or contact
                // reactions.
                user.getBattleAbility().postProcessAttack(user, target, this);
                target.getBattleAbility(user).postProcessAttackTarget(user, target, this);
            }
            user.getUsableHeldItem().applyEffectAfterAllMoveEffects(user, target);
            // On a spread use the target's Eject Pack or Red Card waits for use() to finish.
            if (!multipleTargets || !(target.getUsableHeldItem() instanceof EjectPackItem || target.getUsableHeldItem() instanceof RedCardItem)) {
                target.getUsableHeldItem().applyEffectAfterAllMoveEffects(user, target);
            }
        }
        return result;
    }

    /** Protection, semi-invulnerability, immunity abilities and Damp-like abilities; false if the move stops on target. */
    private boolean isBlockedInitially(PixelmonWrapper user, PixelmonWrapper target, MoveResults result) {
        BattleController bc = user.bc;
        // Checks run in this order, and the first that stops the move sets the message and the
        // result.
        for (PixelmonWrapper pw : bc.getActivePokemon()) {
            if (!pw.getBattleAbility(user).allowsAttack(pw, user, target, this)) {
                result.result = AttackResult.failed;
                return false;
            }
        }
        // No Guard on either side reaches a Pokémon in its semi-invulnerable turn.
        boolean noGuard = SkyDropBase.isSemiInvulnerable(target) && (user.getBattleAbility() instanceof NoGuard || target.getBattleAbility(user) instanceof NoGuard);
        for (StatusBase status : new ArrayList<>(target.getStatuses())) {
            // No Guard lets the move through only the semi-invulnerable statuses; protection and
            // other stopping statuses still block it.
            if (status.stopsIncomingAttack(target, user) && !(noGuard && (status instanceof SkyDropBase || status.type == StatusType.Flying || status.type == StatusType.UnderGround || status.type == StatusType.Submerged || status.type == StatusType.Vanish))) {
                status.stopsIncomingAttackMessage(target, user);
                result.result = AttackResult.failed;
                this.onMiss(user, target);
                return false;
            }
        }
        for (GlobalStatusBase global : new ArrayList<>(bc.globalStatusController.getGlobalStatuses())) {
            if (global.stopsIncomingAttack(target, user)) {
                global.stopsIncomingAttackMessage(target, user);
                result.result = AttackResult.failed;
                this.onMiss(user, target);
                return false;
            }
        }
        // The ability shows its own message. No miss hooks run for this case.
        if (!target.getBattleAbility(user).allowsIncomingAttack(target, user, this)) {
            target.getBattleAbility(user).allowsIncomingAttackMessage(target, user, this);
            result.result = AttackResult.failed;
            return false;
        }
        // Air Balloon and Telekinesis lift the target over Ground moves
        if (dealsDamage(this) && this.getType() == Element.GROUND && !target.isGrounded() && !this.isAttack(AttackRegistry.THOUSAND_ARROWS)
                && (target.getUsableHeldItem().getHeldItemType() == EnumHeldItems.airBalloon || target.hasStatus(StatusType.Telekinesis))) {
            bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
            result.result = AttackResult.failed;
            this.onMiss(user, target);
            return false;
        }
        if (this.getMove().getMoveFlags().powder && target.getUsableHeldItem().getHeldItemType() == EnumHeldItems.safetyGoggles) {
            bc.sendToAll("pixelmon.helditems.safetygoggles", target.getNickname());
            result.result = AttackResult.failed;
            return false;
        }
        // The abilities of the target's team (from bc.getTeamPokemon) can block a move aimed at
        // the target.
        for (PixelmonWrapper ally : bc.getTeamPokemon(target)) {
            if (!ally.getBattleAbility(user).allowsIncomingAttackTeammate(ally, target, user, this)) {
                result.result = AttackResult.failed;
                return false;
            }
        }
        if (Prankster.failsAgainst(user, target)) {
            bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
            result.result = AttackResult.failed;
            return false;
        }
        return true;
    }

    /** Steps after a miss on target. */
    private void onMiss(PixelmonWrapper user, PixelmonWrapper target) {
        // Effects react first, then the user's item, then its ability.
        for (EffectBase effect : new ArrayList<>(this.getEffects())) {
            effect.applyMissEffect(user, target);
        }
        user.getUsableHeldItem().onMiss(user, target, this);
        user.getBattleAbility().onMiss(user, target, this);
    }

    /** Runs the move's effects on target after the hit (secondary effects, statuses, stat changes). */
    private void applyMoveEffects(PixelmonWrapper user, PixelmonWrapper target, boolean substituteBlocked) {
        // The list is copied, so adding or removing effects in modifyMoveEffects does not touch
        // the move's own list.
        List<EffectBase> effects = new ArrayList<>(this.getEffects());
        modifyMoveEffects(user, target, effects);
        boolean blockedTold = false;
        for (EffectBase effect : effects) {
            // Stops as soon as an effect ends the battle.
            if (user.bc.battleEnded) {
                return;
            }
            // A substitute blocks status effects aimed at the target. The message is sent at most
            // once, and only for status moves.
            if (substituteBlocked && !effect.isUser() && target != user && effect instanceof StatusBase) {
                // A status move's status the substitute takes is told, as StatsEffect tells a stat change it takes.
                if (!blockedTold && !dealsDamage(this)) {
                    user.bc.sendToAll("pixelmon.effect.substituteblocked", target.getNickname());
                    blockedTold = true;
                }
                continue;
            }
            // Chance effects aimed at a fainted target are skipped; effects on the user still run.
            if (effect.isChance() && target.isFainted() && !effect.isUser()) {
                continue;
            }
            effect.applyEffect(user, target);
        }
    }

    /** Lets abilities and items of the user and the target change the effects and their chances. */
    public static void modifyMoveEffects(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        // Order: user ability, user item, user statuses' chances, user ability chance, user item
        // chance. The target's ability and item adjust chances last, and only when the target is
        // not the user.
        user.getBattleAbility().modifyMoveEffects(user, target, effects);
        user.getUsableHeldItem().modifyMoveEffects(user, target, effects);
        for (StatusBase status : new ArrayList<>(user.getStatuses())) {
            status.modifyMoveEffectChanceUser(user, target, effects);
        }
        user.getBattleAbility().modifyMoveEffectChanceUser(user, target, effects);
        user.getUsableHeldItem().modifyMoveEffectChanceUser(user, target, effects);
        if (target != user) {
            target.getBattleAbility(user).modifyMoveEffectChanceTarget(user, target, effects);
            target.getUsableHeldItem().modifyMoveEffectChanceTarget(user, target, effects);
        }
    }

    /** Once per move and target, after every hit: abilities and items that react to the whole move. */
    public static void postProcessAttackAllHits(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage, DamageTypeEnum damageType, boolean substituteBlocked) {
        // A substitute hit skips the target's damage reactions. The item reaction is also skipped
        // if it already ran on each hit.
        if (!substituteBlocked) {
            target.getBattleAbility(user).tookDamageTargetAfterMove(user, target, attack, damage);
            if (!attack.targetItemReactedPerHit) {
                target.getUsableHeldItem().postProcessAttackTarget(user, target, attack, damage);
            }
        }
        // These user and target hooks run even when a substitute took the hit.
        user.getBattleAbility().postProcessAttack(user, target, attack);
        user.getUsableHeldItem().postProcessAttackUser(user, target, attack);
        target.getBattleAbility(user).postProcessAttackTarget(user, target, attack);
    }

    /** Contact effects once the move is done, unless each hit of the move already had them. */
    public static void applyContactLate(PixelmonWrapper user, PixelmonWrapper target) {
        // Reads the flag from user.attack, the Attack the user is using. With no current attack,
        // contact always runs.
        if (user.attack == null || !user.attack.contactReactedPerHit) {
            applyContact(user, target);
        }
    }

    /** Contact effects (Rough Skin, Static, Rocky Helmet, Poison Touch...); a Mold Breaker user does not stop them. */
    public static void applyContact(PixelmonWrapper user, PixelmonWrapper target) {
        // The target's ability is fetched without passing user, unlike most target-ability calls
        // in this class.
        target.getBattleAbility().applyEffectOnContactTarget(user, target);
        user.getBattleAbility().applyEffectOnContactUser(user, target);
        for (StatusBase status : new ArrayList<>(target.getStatuses())) {
            status.applyEffectOnContact(user, target);
        }
    }

    public static boolean dealsDamage(@Nullable Attack attack) {
        // Null and status-category moves deal no damage. The overridden category counts.
        return attack != null && attack.getAttackCategory() != AttackCategory.STATUS;
    }

    @SafeVarargs
    public static boolean hasAttack(List<Attack> moveset, RegistryValue<ImmutableAttack>... attacks) {
        // Null moveset entries are skipped; an empty moveset gives false.
        for (Attack attack : moveset) {
            if (attack != null && attack.isAttack(attacks)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAttack(List<Attack> moveset, String... names) {
        // Same as above, matching by move name instead of registry value.
        for (Attack attack : moveset) {
            if (attack != null && attack.isAttack(names)) {
                return true;
            }
        }
        return false;
    }

    /* ---------------- power, accuracy, damage ---------------- */

    /**
     * Power and accuracy of this move from user on target after abilities, items, statuses and
     * field statuses: {power, accuracy}.
     */
    public int[] modifyMoveStats(PixelmonWrapper user, PixelmonWrapper target, Ability userAbility, Ability targetAbility, int power) {
        // Starts from this move's current accuracy, not from the accuracy given at the last use.
        // Each step gets the previous step's {power, accuracy}, so the order sets which modifier
        // applies to which value.
        int accuracy = this.moveAccuracy;
        int[] stats = {power, accuracy};
        stats = userAbility.modifyPowerAndAccuracyUser(stats[0], stats[1], user, target, this);
        // Target-side hooks are skipped for a null or self target.
        if (target != null && target != user) {
            stats = targetAbility.modifyPowerAndAccuracyTarget(stats[0], stats[1], user, target, this);
        }
        if (user.bc != null) {
            // Ally abilities, then every active Pokémon's ability, including the user's and the
            // target's.
            for (PixelmonWrapper ally : user.bc.getTeamPokemonExcludeSelf(user)) {
                stats = ally.getBattleAbility().modifyPowerAndAccuracyTeammate(stats[0], stats[1], user, target, this);
            }
            for (PixelmonWrapper other : user.bc.getActivePokemon()) {
                stats = other.getBattleAbility().modifyPowerAndAccuracyOther(stats[0], stats[1], user, target, this);
            }
        }
        stats = user.getUsableHeldItem().modifyPowerAndAccuracyUser(stats, user, target, this);
        if (target != null && target != user) {
            stats = target.getUsableHeldItem().modifyPowerAndAccuracyTarget(stats, user, target, this);
        }
        for (StatusBase status : new ArrayList<>(user.getStatuses())) {
            stats = status.modifyPowerAndAccuracyUser(stats[0], stats[1], user, target, this);
        }
        if (target != null && target != user) {
            for (StatusBase status : new ArrayList<>(target.getStatuses())) {
                stats = status.modifyPowerAndAccuracyTarget(stats[0], stats[1], user, target, this);
            }
        }
        if (user.bc != null) {
            for (GlobalStatusBase global : user.bc.globalStatusController.getGlobalStatuses()) {
                stats = global.modifyPowerAndAccuracyUser(stats[0], stats[1], user, target, this);
            }
        }
        return stats;
    }

    /** Whether the move hits target with accuracy (0 or less: always). */
    public boolean checkAccuracy(PixelmonWrapper user, PixelmonWrapper target, int accuracy) {
        BattleController bc = user.bc;
        // A test participant can force a miss before any other rule, even against the user.
        if (bc.participants.stream().anyMatch(p -> p instanceof TestParticipant tp && tp.shouldForceMiss(user, target))) {
            return false;
        }
        // Self-targets, an accuracy of 0 or less, and a move whose base accuracy is negative
        // always hit.
        if (target == user || accuracy <= 0 || this.moveAccuracy < 0) {
            return true;
        }
        for (EffectBase effect : this.getEffects()) {
            if (effect.cantMiss(user)) {
                return true;
            }
        }
        // Forced chance makes every remaining accuracy roll hit.
        if (bc.isForceChance()) {
            return true;
        }
        double chance = this.calculateMoveAccuracy(user, target, accuracy);
        // A random roll from the battle's generator is compared with the chance, so chances of 100
        // or more always hit.
        return bc.random().m_188503_(100) < chance;
    }

    /** Accuracy in percent after the user's accuracy and the target's evasion stages. */
    public double calculateMoveAccuracy(PixelmonWrapper user, PixelmonWrapper target, int accuracy) {
        return this.calculateMoveAccuracy(user, target, accuracy, user.getBattleAbility());
    }

    /** Accuracy in percent of this move's current accuracy (moveAccuracy), with userAbility as the user's ability. */
    public double calculateMoveAccuracy(PixelmonWrapper user, PixelmonWrapper target, Ability userAbility) {
        return this.calculateMoveAccuracy(user, target, this.moveAccuracy, userAbility);
    }

    public double calculateMoveAccuracy(PixelmonWrapper user, PixelmonWrapper target, int accuracy, Ability userAbility) {
        int accuracyStage = user.getBattleStats().getStage(BattleStatsType.ACCURACY);
        int evasionStage = target.getBattleStats().getStage(BattleStatsType.EVASION);
        if (userAbility.ignoreEvasion() || target.hasStatus(StatusType.Foresight)) {
            // Ignoring evasion drops only positive evasion stages; negative ones still help the
            // user.
            evasionStage = Math.min(0, evasionStage);
        }
        // A target that ignores stat stages cancels the user's accuracy stages.
        if (target.getBattleAbility().ignoresTargetStatStages(target, user)) {
            accuracyStage = 0;
        }
        if (userAbility.ignoresTargetStatStages(user, target)) {
            evasionStage = 0;
        }
        // Clamped to -6..6. Positive stages give (3+n)/3, negative give 3/(3-n), rounded to two
        // decimals. For example, +1 gives 1.33, so 90 becomes 119.7; -2 gives 0.6, so 90 becomes
        // 54.
        int stage = Math.max(-6, Math.min(6, accuracyStage - evasionStage));
        double multiplier = Math.round((stage >= 0 ? (3 + stage) / 3.0 : 3.0 / (3 - stage)) * 100) / 100.0;
        return accuracy * multiplier;
    }

    /** The type multiplier of this move on target (0 for no effect). */
    public double getTypeEffectiveness(PixelmonWrapper user, PixelmonWrapper target) {
        // A copy of the target's types, changed in turn by abilities, items, statuses and field
        // statuses.
        List<Element> types = new ArrayList<>(target.getTypes());
        types = user.getBattleAbility().modifyEffectiveTypes(user, target, types);
        types = target.getBattleAbility(user).modifyEffectiveTypes(user, target, types);
        types = user.getUsableHeldItem().modifyEffectiveTypes(user, target, types);
        types = target.getUsableHeldItem().modifyEffectiveTypes(user, target, types);
        for (StatusBase status : new ArrayList<>(target.getStatuses())) {
            types = status.modifyEffectiveTypes(user, target, types);
        }
        for (StatusBase status : new ArrayList<>(user.getStatuses())) {
            // A status the user shares with the target is applied only once.
            if (!target.getStatuses().contains(status)) {
                types = status.modifyEffectiveTypes(user, target, types);
            }
        }
        for (GlobalStatusBase global : user.bc.globalStatusController.getGlobalStatuses()) {
            types = global.modifyEffectiveTypes(user, target, types);
        }
        // The inverse-battle clause reverses the type chart.
        boolean inverse = user.bc.rules.hasClause(BattleClauseRegistry.INVERSE_BATTLE);
        double effectiveness = Element.getTotalEffectiveness(types, this.getType(), inverse);
        // Only a zero result is raised to 1, and only for a Ground move with the SmackDown effect.
        if (effectiveness == 0 && types.contains(Element.FLYING) && this.getType() == Element.GROUND
                && this.hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SmackDown.class)) {
            // Thousand Arrows hits an airborne Flying type for neutral damage
            effectiveness = 1;
        }
        // The target's ability has the last word, so it can turn any multiplier into another.
        effectiveness = target.getBattleAbility(user).modifyTypeEffectiveness(user, target, this, effectiveness);
        return effectiveness;
    }

    /** Whether the move gets same-type attack bonus from user, and the bonus. */
    public double getStab(PixelmonWrapper user) {
        // Mystery-type moves never get the bonus.
        if (this.getType() == Element.MYSTERY || !user.hasType(this.getType())) {
            return 1;
        }
        return user.getBattleAbility().isAbility(AbilityRegistry.ADAPTABILITY) ? 2 : 1.5;
    }

    /** Rolls a critical hit for user's move on target. */
    public boolean rollCritical(PixelmonWrapper user, PixelmonWrapper target) {
        BattleController bc = user.bc;
        // A missing rule value counts as crits being allowed.
        Boolean noCrits = bc.rules.getOrDefault(BattleRuleRegistry.NO_CRITS);
        if (noCrits != null && noCrits) {
            return false;
        }
        // The target's ability or any of its statuses can rule out a critical hit before any stage
        // is counted.
        if (target.getBattleAbility(user).preventsCriticalHits(target)) {
            return false;
        }
        for (StatusBase status : target.getStatuses()) {
            if (status.preventsCriticalHits(target)) {
                return false;
            }
        }
        // Stages from the effects, the user's ability, item and statuses are summed.
        int stage = 0;
        for (EffectBase effect : this.getEffects()) {
            stage += effect.adjustCritStage(user);
        }
        stage += user.getBattleAbility().adjustCritStage(user);
        stage += user.getUsableHeldItem().adjustCritStage(user);
        for (StatusBase status : user.getStatuses()) {
            stage += status.adjustCritStage(user);
        }
        // The sum is clamped to 0..3 to index the table: 1 gives 1/8, and 5 clamps to 3, giving 1.
        float chance = CRIT_CHANCES[Math.max(0, Math.min(3, stage))];
        chance = user.getBattleAbility().adjustCriticalHitChance(user, target, this, chance);
        // A chance of 1 or more hits without drawing a random number.
        if (chance >= 1) {
            return true;
        }
        return bc.random().m_188501_() < chance;
    }

    /** The damage of one hit of this move from user on target before it is dealt. */
    public int doDamageCalc(PixelmonWrapper user, PixelmonWrapper target, int power, double effectiveness, boolean multipleTargets) {
        // Zero or negative power returns 0 before the crit roll, so wasCrit stays false from
        // useOnTarget.
        if (power <= 0) {
            return 0;
        }
        BattleController bc = user.bc;
        boolean crit = this.rollCritical(user, target);
        this.wasCrit = crit;

        PixelmonWrapper offensivePokemon = user;
        PixelmonWrapper defensivePokemon = target;
        BattleStatsType offensiveStat = this.getAttackCategory() == AttackCategory.SPECIAL ? BattleStatsType.SPECIAL_ATTACK : BattleStatsType.ATTACK;
        BattleStatsType defensiveStat = this.getAttackCategory() == AttackCategory.SPECIAL ? BattleStatsType.SPECIAL_DEFENSE : BattleStatsType.DEFENSE;
        // The last StatReplaceEffect in the list decides both Pokémon and both stats.
        for (EffectBase effect : this.getEffects()) {
            if (effect instanceof StatReplaceEffect replace) {
                offensivePokemon = replace.getOffensiveStatPokemon(user, target, this);
                defensivePokemon = replace.getDefensiveStatPokemon(user, target, this);
                offensiveStat = replace.getOffensiveStat(user, target, this, offensivePokemon);
                defensiveStat = replace.getDefensiveStat(user, target, this, defensivePokemon);
            }
        }
        for (EffectBase effect : this.getEffects()) {
            // Makes the move hit the opposite defence: special moves use Defense and physical
            // moves use Special Defense.
            if (effect.overridesDefendingStat(user, target)) {
                defensiveStat = this.getAttackCategory() == AttackCategory.SPECIAL ? BattleStatsType.DEFENSE : BattleStatsType.SPECIAL_DEFENSE;
            }
        }
        // Wonder Room swaps the defensive stat after the effect changes, so the two swaps cancel
        // out.
        if (bc.globalStatusController.hasStatus(StatusType.WonderRoom)) {
            if (defensiveStat == BattleStatsType.DEFENSE) {
                defensiveStat = BattleStatsType.SPECIAL_DEFENSE;
            } else if (defensiveStat == BattleStatsType.SPECIAL_DEFENSE) {
                defensiveStat = BattleStatsType.DEFENSE;
            }
        }

        boolean ignoreAttackStages = target.getBattleAbility(user).ignoresTargetStatStages(target, user);
        boolean ignoreDefenseStages = user.getBattleAbility().ignoresTargetStatStages(user, target);
        int attackStage = ignoreAttackStages ? 0 : offensivePokemon.getBattleStats().getStage(offensiveStat);
        int defenseStage = ignoreDefenseStages ? 0 : defensivePokemon.getBattleStats().getStage(defensiveStat);
        // A critical hit ignores the attacker's negative stages and the defender's positive ones.
        if (crit) {
            attackStage = Math.max(0, attackStage);
            defenseStage = Math.min(0, defenseStage);
        }
        double attack = offensivePokemon.getBattleStats().getStatWithStage(offensiveStat, attackStage);
        BattleStatsType categoryStat = this.getAttackCategory() == AttackCategory.SPECIAL ? BattleStatsType.SPECIAL_ATTACK : BattleStatsType.ATTACK;
        if (offensivePokemon != user || offensiveStat != categoryStat) {
            // Body Press: the Defense value with the boosts of the attacking stat, not Defense's own;
            // Foul Play: the target's Attack value with the user's boosts
            double boost = (double) user.getBattleStats().getStatFromEnum(categoryStat) / Math.max(1, user.getBattleStats().getStat(categoryStat));
            attack = offensivePokemon.getBattleStats().getStat(offensiveStat) * boost * com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats.getStageMultiplier(offensiveStat, attackStage);
        }
        double defense = defensivePokemon.getBattleStats().getStatWithStage(defensiveStat, defenseStage);
        attack = target.getBattleAbility(user).preProcessAttackStatBeforeDamageCalc(user, attack);
        // Both values are floored and kept at 1 or more, so the division below never divides by
        // zero.
        attack = Math.max(1, Math.floor(attack));
        defense = Math.max(1, Math.floor(defense));

        int level = user.getPokemonLevelNum();
        // Example: level 50, power 80, attack 100, defense 100 gives floor(22) × 80 × 100 / 100 /
        // 50 + 2 = 37.2, rounded to 37.
        double damage = Math.round(Math.floor(2.0 * level / 5.0 + 2.0) * power * attack / defense / 50.0 + 2);

        if (multipleTargets && this.canHitMultiple(user)) {
            // Continuing the example, a spread hit gives floor(37 × 0.75) = 27.
            damage = Math.floor(damage * 0.75);
        }
        if (crit) {
            damage = Math.floor(damage * user.getBattleAbility().applyCritMultiplier());
        }
        // Under forced chance the roll is 100, which keeps the damage whole.
        int roll = bc.isForceChance() ? 100 : bc.random().m_216339_(85, 100);
        damage = Math.floor(damage * roll / 100.0);
        // STAB and type effectiveness are applied together before flooring. For example, 37 × 1.5
        // × 2 = 111.
        damage = Math.floor(damage * this.getStab(user) * effectiveness);
        // Burn halves physical damage unless the user has Guts or the move is Facade.
        if (this.getAttackCategory() == AttackCategory.PHYSICAL && user.hasStatus(StatusType.Burn) && !user.getBattleAbility().isAbility(AbilityRegistry.GUTS) && !this.isAttack(AttackRegistry.FACADE)) {
            damage = Math.floor(damage * 0.5);
        }
        damage = user.getUsableHeldItem().preProcessDamagingAttackUser(user, target, this, damage);
        damage = target.getUsableHeldItem().preProcessDamagingAttackTarget(user, target, this, damage);
        int result = (int) Math.floor(damage);
        result = user.getBattleAbility().modifyDamageUser(result, user, target, this);
        result = target.getBattleAbility(user).modifyDamageTarget(result, user, target, this);
        for (PixelmonWrapper ally : bc.getTeamPokemonExcludeSelf(target)) {
            result = ally.getBattleAbility(user).modifyDamageTeammate(result, user, target, this);
        }
        for (StatusBase status : new ArrayList<>(user.getStatuses())) {
            result = status.modifyDamageUser(result, user, target, this);
        }
        for (StatusBase status : new ArrayList<>(target.getStatuses())) {
            result = status.modifyDamageTarget(result, user, target, this);
        }
        // Kept at 1 or more after the ability and status changes. The move's own effects run
        // afterwards and can still change it.
        result = Math.max(1, result);
        for (EffectBase effect : this.getEffects()) {
            result = effect.modifyDamage(result, user, target, this);
        }
        return result;
    }

    public boolean canHitMultiple(PixelmonWrapper user) {
        for (EffectBase effect : this.getEffects()) {
            // True if any effect says so, otherwise only for moves whose targeting hits all.
            if (effect.canHitMultipleTargets(this, user)) {
                return true;
            }
        }
        return this.move.getTargetingInfo().hitsAll;
    }

    /** Damage changes that apply to every damaging move, fixed damage included (Sturdy, Focus Sash). */
    public int applyFixedDamageModifiers(PixelmonWrapper user, PixelmonWrapper target, int damage) {
        // Runs after doDamageCalc in useOnTarget, in the order target statuses, ability, held
        // item.
        for (StatusBase status : new ArrayList<>(target.getStatuses())) {
            damage = status.modifyDamageIncludeFixed(damage, user, target, this);
        }
        damage = target.getBattleAbility(user).modifyDamageIncludeFixed(damage, user, target, this);
        damage = (int) target.getUsableHeldItem().modifyDamageIncludeFixed(damage, user, target, this);
        return damage;
    }

    /** "It's super effective!" / "It's not very effective..." for the last hit on target. */
    public void sendEffectiveChat(PixelmonWrapper user, PixelmonWrapper target) {
        double effectiveness = this.lastEffectiveness;
        // The current result's effectiveness is used only if it belongs to this target; otherwise
        // lastEffectiveness is.
        if (this.moveResult != null && this.moveResult.target == target) {
            effectiveness = this.moveResult.effectiveness;
        }
        // A multiplier of exactly 1 or 0 sends no message.
        if (effectiveness > 1) {
            user.bc.sendToAll("pixelmon.battletext.supereffective", target.getNickname());
        } else if (effectiveness > 0 && effectiveness < 1) {
            user.bc.sendToAll("pixelmon.battletext.wasnoteffective", target.getNickname());
        }
    }

    /** Plays the move's animation (nothing while the AI simulates). */
    public void playAnimation(PixelmonWrapper user, PixelmonWrapper target) {
        // No controller or simulate mode means nothing is played.
        if (user.bc == null || user.bc.simulateMode) {
            return;
        }
        user.bc.playAttackAnimation(user, target, this);
    }

    @Override
    public boolean equals(Object obj) {
        // Only the definitions are compared, so two copies with different PP or overrides are
        // equal.
        return obj instanceof Attack other && other.move.equals(this.move);
    }

    @Override
    public int hashCode() {
        return this.move.hashCode();
    }

    @Override
    public String toString() {
        return this.move.getAttackName();
    }
}
