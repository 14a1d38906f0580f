package com.pixelmonmod.pixelmon.api.pokemon.ability;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * An ability. Every battle hook has a default body that leaves the battle unchanged, so an ability
 * only overrides the hooks it needs. Instances come from {@link AbilityRegistry}; the battle calls
 * the hooks on {@code PixelmonWrapper#getBattleAbility()}.
 */
public interface Ability extends com.pixelmonmod.pixelmon.api.util.ITranslatable {

    /**
     * isAbility(String) matches this name without regard to case.
     */
    String getName();

    /** The translated display name as plain text. */
    @Override
    String getLocalizedName();

    @Override
    net.minecraft.network.chat.MutableComponent getTranslatedName();

    String getDescription();

    /** A fresh instance of the same ability class, for abilities that keep state. */
    Ability getNewInstance();

    default boolean isAbility(Class<? extends Ability> abilityClass) {
        // Accepts subclasses of abilityClass, unlike isAbility(Ability...), which needs the exact
        // class.
        return abilityClass.isInstance(this);
    }

    default boolean isAbility(RegistryValue<Ability> ability) {
        // A registry value that holds no ability gives false instead of throwing.
        return ability.getValue().map(this::isAbility).orElse(false);
    }

    default boolean isAbility(Ability... abilities) {
        for (Ability ability : abilities) {
            // Only the exact runtime class matches, so subclasses do not count. Null entries are
            // skipped, and an empty array gives false.
            if (ability != null && ability.getClass() == this.getClass()) {
                return true;
            }
        }
        return false;
    }

    default boolean isAbility(String name) {
        // Case is ignored, and a null name gives false rather than throwing.
        return this.getName().equalsIgnoreCase(name);
    }

    /* ---------------- properties ---------------- */

    /** Mold Breaker and similar may ignore this ability. */
    default boolean canBeIgnored() {
        // Each canBe... property defaults to true. An ability overrides one with false to resist
        // that effect.
        return true;
    }

    default boolean canBeRoleplayed() {
        return true;
    }

    /** Receiver / Power of Alchemy may take this ability from a fainted ally. */
    default boolean canBeReceived() {
        return true;
    }

    default boolean canBeEntrained() {
        return true;
    }

    default boolean canBeTraced() {
        return true;
    }

    /** Skill Swap / Wandering Spirit may swap this ability. */
    default boolean canBeSwapped() {
        return true;
    }

    /** Gastro Acid / Neutralizing Gas may suppress this ability. */
    default boolean canBeDisabled() {
        return true;
    }

    default boolean canBeCopied() {
        return true;
    }

    /** Whether the ability still works after its holder transformed. */
    default boolean worksWithTransformedPokemon() {
        return true;
    }

    /** True if each Pokémon must get its own instance (the ability keeps battle state). */
    default boolean needNewInstance() {
        // Leave false only if the class keeps no per-battle fields. Otherwise return true, so
        // getNewInstance gives each Pokémon its own copy.
        return false;
    }

    /** Perish Body / Perish Song may give Perish to this Pokémon. */
    default boolean canPerish() {
        return true;
    }

    /** Called when the ability is taken away (suppressed, replaced or swapped). */
    default void onAbilityLost(PixelmonWrapper pokemon) {
    }

    /* ---------------- switching, turn and battle boundaries ---------------- */

    /** The holder has just entered the field (start of battle or any switch in). */
    default void applySwitchInEffect(PixelmonWrapper newPokemon) {
    }

    /** After every Pokémon that entered at the same time has had its switch-in effect. */
    default void applyPostSwitchEffect(PixelmonWrapper newPokemon) {
    }

    /** The holder is leaving the field (switch out, baton pass, end of battle). */
    default void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
    }

    /** A foe entered the field; user is the holder, former the Pokémon the foe replaced (may be null). */
    default void applyFoeSwitchInEffect(PixelmonWrapper user, PixelmonWrapper newPokemon, @Nullable PixelmonWrapper former) {
    }

    /** An ally of the holder entered the field. */
    default void applyAllySwitchInEffect(PixelmonWrapper pokemon, PixelmonWrapper switched) {
    }

    /** At the start of each turn, after moves were chosen and before any move runs. */
    default void applyStartOfTurnEffect(PixelmonWrapper pokemon) {
    }

    /** At the end of each turn, before the statuses' end-of-turn effects. */
    default void applyRepeatedEffect(PixelmonWrapper pokemon) {
    }

    /** At the end of each turn, after the statuses' end-of-turn effects. */
    default void applyRepeatedEffectAfterStatus(PixelmonWrapper pokemon) {
    }

    /** When the battle ends, for every Pokémon of the participant. */
    default void applyEndOfBattleEffect(PixelmonWrapper pokemon) {
    }

    /** The holder fainted; source is the Pokémon that caused it (may be the holder). */
    default void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {
    }

    /** An ally of the holder fainted. */
    default void onAllyFaint(PixelmonWrapper pokemon, PixelmonWrapper fainted, PixelmonWrapper source) {
    }

    /** Any other Pokémon fainted (holder is alive). */
    default void onFoeFaint(PixelmonWrapper pokemon, PixelmonWrapper fainted, PixelmonWrapper source) {
    }

    /** Another Pokémon (user) has just used attack; called after the move for every other active Pokémon in speed order (Dancer). */
    default void onOtherAttackUsed(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
    }

    /** An ally on the field (ally) has just consumed its held item; called for the holder (Symbiosis). */
    default void onAllyItemConsumed(PixelmonWrapper pokemon, PixelmonWrapper ally) {
    }

    /** The weather changed; called for each active Pokémon. */
    default void onWeatherChange(PixelmonWrapper pokemon, @Nullable Weather weather) {
    }

    /** The terrain changed; called for each active Pokémon. */
    default void onTerrainChange(PixelmonWrapper pokemon, @Nullable Terrain terrain) {
    }

    /** A global status (weather, terrain, room...) was added. */
    default void onGlobalStatusAdded(PixelmonWrapper pokemon, GlobalStatusBase status) {
    }

    /* ---------------- move order ---------------- */

    /** Changes the priority of the holder's chosen move; set fractional.value for in-bracket effects. */
    default float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        // Return the new priority. The default neither changes it nor touches fractional.
        return priority;
    }

    /* ---------------- using a move ---------------- */

    /** Before the holder moves (after its statuses allowed it): false stops the move (Truant). */
    default boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Returning false stops the holder's move, so the neutral default is true.
        return true;
    }

    /** Just before the holder uses a move (after it is allowed to move). */
    default void startMove(PixelmonWrapper user) {
    }

    /** pokemon (the holder, on any side) may stop user from using attack on target (Damp, Queenly Majesty). */
    default boolean allowsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Every override sees the same call, so returning true means only that this ability raises
        // no objection.
        return true;
    }

    /** The holder is the target of attack; false makes it fail (absorbing/immunity abilities). */
    default boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // When this returns false, allowsIncomingAttackMessage sends the text for the block, so a
        // blocking ability overrides both.
        return true;
    }

    /** Sends the message for a blocked incoming attack; called after allowsIncomingAttack returned false. */
    default void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
    }

    /** The holder (pokemon) is an ally of target; false blocks the attack (Dazzling, Armor Tail). */
    default boolean allowsIncomingAttackTeammate(PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user, Attack attack) {
        return true;
    }

    /** The holder draws user's single-target move to itself (Lightning Rod, Storm Drain). */
    default boolean redirectsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // false leaves the move on the target it already has.
        return false;
    }

    /** Stalwart / Propeller Tail: the holder's move is not redirected. */
    default boolean preventsRedirection(PixelmonWrapper pokemon, Attack attack) {
        return false;
    }

    /** The holder is the user; returns {power, accuracy}. */
    default int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Overrides must return a two-element array in {power, accuracy} order. The default builds
        // a new array on every call.
        return new int[]{power, accuracy};
    }

    /** The holder is the target; returns {power, accuracy}. */
    default int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return new int[]{power, accuracy};
    }

    /** An ally of the holder uses a move (Battery, Power Spot); returns {power, accuracy}. */
    default int[] modifyPowerAndAccuracyTeammate(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return new int[]{power, accuracy};
    }

    /** Any Pokémon uses a move while the holder is on the field (auras); returns {power, accuracy}. */
    default int[] modifyPowerAndAccuracyOther(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return new int[]{power, accuracy};
    }

    /** The holder uses attack: may change the move's type before damage (-ate abilities). */
    default Element modifyAttackType(PixelmonWrapper user, Attack attack, Element type) {
        // The returned element becomes the move's type for this use, and returning type keeps it.
        return type;
    }

    /** The types used for target's type effectiveness against user's move; the holder is user or target. */
    default List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
        // The default hands back the caller's list itself, not a copy.
        return types;
    }

    /** The type multiplier of user's move on target (holder is the target), after type chart. */
    default double modifyTypeEffectiveness(PixelmonWrapper user, PixelmonWrapper target, Attack attack, double effectiveness) {
        // The result stands in for effectiveness as a multiplier; for example, returning 0 instead
        // of 2.0 leaves the holder unhurt by the move.
        return effectiveness;
    }

    /** The holder's stats before stages (index by BattleStatsType.getStatIndex()). */
    default int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The default returns the same array it was given, not a copy.
        return stats;
    }

    /** Like modifyStats, but skipped when another effect cancels stat modifiers. */
    default int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
        return stats;
    }

    /** Another Pokémon's stats while the holder is on the field (Ruin abilities, Plus/Minus allies). */
    default int[] modifyStatsOther(PixelmonWrapper holder, PixelmonWrapper user, int[] stats) {
        return stats;
    }

    /** The holder's attacking stat used in the damage calculation. */
    default double preProcessAttackStatBeforeDamageCalc(PixelmonWrapper attacker, double attackStat) {
        return attackStat;
    }

    /** Before the damage calculation when the holder (pokemon) is hit by user's attack. */
    default void preProcessAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
    }

    /** Before the damage calculation when the holder (user) uses attack on target. */
    default void preProcessAttackUser(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
    }

    /** The holder is the user: damage after the calculation (not fixed damage). */
    default int modifyDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Fixed-damage moves skip this hook. Abilities that must also see those use
        // modifyDamageIncludeFixed.
        return damage;
    }

    /** The holder is the target: damage after the calculation (not fixed damage). */
    default int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Fixed-damage moves skip this hook. A cap that must hold against them belongs in
        // modifyDamageIncludeFixed.
        return damage;
    }

    /** The holder is an ally of the target (Friend Guard). */
    default int modifyDamageTeammate(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return damage;
    }

    /** The holder is the target: all damage from attacks, fixed damage included (Sturdy, Disguise). */
    default int modifyDamageIncludeFixed(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Runs for fixed damage too, so HP-keeping effects such as Sturdy go here rather than in
        // modifyDamageTarget.
        return damage;
    }

    /** The holder (pokemon) is about to take damage of any kind; attack and ability may be null. */
    default int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, DamageTypeEnum type, @Nullable Attack attack, @Nullable Ability ability) {
        // attack and ability may be null, for example for damage not caused by a move, so
        // overrides must check them first.
        return damage;
    }

    /** Stage added to the holder's critical-hit stage. */
    default int adjustCritStage(PixelmonWrapper user) {
        // The result is added to the holder's stage, so 0 leaves it unchanged and 1 raises it by
        // one.
        return 0;
    }

    /** Critical-hit chance (0-1) of the holder's move after stages. */
    default float adjustCriticalHitChance(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float critChance) {
        // The result must stay within 0-1; 0.5 would make half the holder's hits critical.
        return critChance;
    }

    /** The multiplier of the holder's critical hits. */
    default double applyCritMultiplier() {
        // Critical damage is multiplied by this, so 100 damage becomes 150 at 1.5.
        return 1.5;
    }

    /** The holder cannot be hit critically. */
    default boolean preventsCriticalHits(PixelmonWrapper target) {
        return false;
    }

    /** The holder's moves ignore the target's evasion. */
    default boolean ignoreEvasion() {
        return false;
    }

    /** The holder's moves ignore the target's stat stages (Unaware on the user side). */
    default boolean ignoresTargetStatStages(PixelmonWrapper user, PixelmonWrapper target) {
        return false;
    }

    /** Corrosion-style: status immunity of the target's type is ignored for the holder's status. */
    default boolean ignoresStatusTypeImmunity(PixelmonWrapper target, StatusType type) {
        return false;
    }

    /** Chance of the holder's move's secondary effects (Serene Grace). */
    default void modifyMoveEffectChanceUser(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
    }

    /** Chance of secondary effects on the holder (Shield Dust). */
    default void modifyMoveEffectChanceTarget(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
    }

    /** The holder's move's effects may be added to or removed from (Stench, Sheer Force). */
    default void modifyMoveEffects(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
    }

    /** The holder (user) dealt damage with attack to target; called per hit. */
    default void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
    }

    /** The holder (target) took damage from user's attack; called per hit. */
    default void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
    }

    /** The holder (target) was hit by attack; called once after all hits of the move. */
    default void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
    }

    /** The holder (pokemon) lost HP from any source (after it was dealt). */
    default void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack, int damage, DamageTypeEnum damageType) {
    }

    /** user's contact move hit the holder (target). */
    default void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
    }

    /** The holder's contact move hit target. */
    default void applyEffectOnContactUser(PixelmonWrapper user, PixelmonWrapper target) {
    }

    /** After the holder's move was used on target (once per target, after effects). */
    default void postProcessAttack(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
    }

    /** After the holder (target) was targeted by attack, after effects. */
    default void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
    }

    /** The holder's move missed or failed against target. */
    default void onMiss(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
    }

    /** The holder's move finished on all targets. */
    default void applyEffectAfterAllTargets(PixelmonWrapper user) {
    }

    /** The holder's weight in kg. */
    default float modifyWeight(float weight) {
        return weight;
    }

    /** HP restored to the holder; returns the amount to restore. */
    default int onHealed(PixelmonWrapper pokemon, int heal) {
        // The return value is what gets restored, so 0 blocks the heal and the default restores
        // all of it.
        return heal;
    }

    /** For moves and items that check for damage, the holder counts as damaged. */
    default boolean alwaysConsideredDamaged(PixelmonWrapper pokemon) {
        return false;
    }

    /* ---------------- statuses and stats ---------------- */

    /** False blocks a status of this type on the holder (pokemon) caused by user. */
    default boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // When this returns false, allowsStatusMessage sends the text, but only if user's move
        // caused the status.
        return true;
    }

    /** Sends the message for a status blocked by allowsStatus; called if user's move caused it. */
    default void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
    }

    /** False blocks a status on an ally of the holder (Flower Veil, Sweet Veil, Pastel Veil). */
    default boolean allowsStatusTeammate(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user) {
        return true;
    }

    /** A status was added to the holder (pokemon) by user (Synchronize). */
    default void onStatusAdded(StatusBase status, PixelmonWrapper pokemon, PixelmonWrapper user) {
    }

    /** False blocks the stat change effect on the holder caused by cause. */
    default boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper cause, StatsEffect effect) {
        return true;
    }

    /** False blocks the stat change on target, an ally of the holder (Flower Veil). */
    default boolean allowsStatChangeTeammate(PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user, StatsEffect effect) {
        return true;
    }

    /** Simple / Contrary: the stage change amount applied to the holder. */
    default int modifyStatChange(PixelmonWrapper pokemon, BattleStatsType stat, int amount) {
        // The returned value replaces amount; doubling turns +1 into +2, and negating turns it
        // into -1.
        return amount;
    }

    /** A stat of affected was raised (the holder is pw; affected may be the holder or another). */
    default void onStatIncrease(PixelmonWrapper pw, PixelmonWrapper affected, int amount, BattleStatsType stat) {
    }

    /** A stat of affected was lowered by cause (the holder is pw). */
    default void onStatDecrease(PixelmonWrapper pw, PixelmonWrapper cause, PixelmonWrapper affected, int amount, BattleStatsType stat) {
    }

    /** After all stat changes of one effect on affected were applied. */
    default void applyEffectOnStatModified(PixelmonWrapper pw, PixelmonWrapper affected) {
    }

    /** The holder ate a berry (consumer may be the holder or another). */
    default void onBerryEaten(PixelmonWrapper user, PixelmonWrapper consumer, HeldItem item) {
    }

    /** thief tries to remove the holder's (target's) item. */
    default boolean preventsItemRemoval(PixelmonWrapper thief, PixelmonWrapper target) {
        // false means this ability does not shield the item, so thief's removal proceeds as usual.
        return false;
    }

    /** The holder cannot be forced out by cause (Suction Cups, Guard Dog). */
    default boolean stopsForcedSwitches(PixelmonWrapper pokemon, PixelmonWrapper cause) {
        // false leaves the holder open to forced switches.
        return false;
    }

    /** The holder keeps foes from switching (Shadow Tag, Arena Trap, Magnet Pull). */
    default boolean preventsSwitchingOpponent(PixelmonWrapper pokemon, PixelmonWrapper opponent) {
        // false leaves opponent's switching to the usual rules.
        return false;
    }

    /** The holder can always switch or flee. */
    default boolean allowsSwitching(PixelmonWrapper pokemon) {
        // false does not block switching. It only means this ability gives no exemption from
        // trapping.
        return false;
    }

    /** Outside battle: spawn rate multiplier of the lead Pokémon's ability. */
    default float getMultiplier(AbstractSpawner spawner, SpawnInfo spawnInfo, float sum, float rarity) {
        // 1 leaves the spawn rate as it is, and 2 would double it.
        return 1F;
    }

    /** Outside battle: effect when the Pokémon is in the daycare or breeding. */
    default void applyEffectInDaycare(Pokemon pokemon, Pokemon partner) {
    }
}
