package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;

/**
 * An item a Pokémon can hold. The battle reads it through {@code PixelmonWrapper#getUsableHeldItem()}
 * (NoItem while the item cannot be used: Klutz, Embargo, Magic Room) or
 * {@code getHeldItem()} (the item itself); every hook below defaults to "no change". Items are
 * consumed with {@code pw.consumeItem()}.
 */
public class HeldItem extends PixelmonItem implements com.pixelmonmod.pixelmon.api.util.ITranslatable {

    /**
     * Protected and not final, so a subclass may replace the type after construction.
     */
    protected EnumHeldItems heldItemType;

    /**
     * Every item passes its EnumHeldItems type; getHeldItemType hands it back unchanged.
     */
    public HeldItem(EnumHeldItems heldItemType, Item.Properties properties) {
        super(properties);
        this.heldItemType = heldItemType;
    }

    public EnumHeldItems getHeldItemType() {
        return this.heldItemType;
    }

    @Override
    public String getTranslationKey() {
        // The same key that getLocalizedName translates.
        return this.m_5524_();
    }

    /** The item's name in the current language. */
    @Override
    public String getLocalizedName() {
        // Translated on every call, so the name follows the current language.
        return net.minecraft.network.chat.Component.m_237115_(this.m_5524_()).getString();
    }

    /**
     * Only berry subclasses return true. canEatBerry depends on this.
     */
    public boolean isBerry() {
        return false;
    }

    /** The item is harmful to its holder (Thief and similar do not take it). */
    public boolean hasNegativeEffect() {
        return false;
    }

    /** Whether the holder may eat its berry now (Unnerve/As One on the other side stop it). */
    public static boolean canEatBerry(PixelmonWrapper pw) {
        // Checks the usable item, so a berry that currently cannot be used counts as no berry.
        if (!pw.getUsableHeldItem().isBerry()) {
            return false;
        }
        // A null bc means there is no battle, so nothing can block eating.
        return pw.bc == null || !pw.bc.isBerryBlocked(pw);
    }

    /** Eats the held berry now (Bug Bite, Stuff Cheeks, Cud Chew...). */
    public void eatBerry(PixelmonWrapper user) {
    }

    /* ---------------- switching, turn and battle boundaries ---------------- */

    public void onStartOfBattle(PixelmonWrapper pw) {
    }

    /**
     * Runs for the holder when the battle ends; the default does nothing.
     */
    public void onEndOfBattle(PixelmonWrapper pw) {
    }

    /** The holder has just entered the field. */
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
    }

    /** After every Pokémon that entered at the same time has had its switch-in effects. */
    public void applyPostSwitchEffect(PixelmonWrapper newPokemon) {
    }

    /** The holder is leaving the field. */
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
    }

    /** At the start of each turn, after moves were chosen. */
    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
    }

    /** At the end of each turn, before the statuses' end-of-turn effects (Leftovers, Black Sludge). */
    public void applyRepeatedEffect(PixelmonWrapper pw) {
    }

    /** At the end of each turn, after the statuses' end-of-turn effects (Flame Orb, Toxic Orb, Sticky Barb: the new status does no damage that turn). */
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
    }

    /**
     * weather may be null.
     */
    public void onWeatherSwitch(BattleController bc, PixelmonWrapper pw, @Nullable Weather weather) {
    }

    /**
     * terrain may be null.
     */
    public void onTerrainSwitch(BattleController bc, PixelmonWrapper pw, @Nullable Terrain terrain) {
    }

    public void onGlobalStatusAdded(PixelmonWrapper pw, GlobalStatusBase status) {
    }

    /** A status was added to the holder (Lum Berry and the status-curing berries react here). */
    public void onStatusAdded(PixelmonWrapper pw, PixelmonWrapper user, StatusBase status) {
    }

    /** The holder's HP changed (Sitrus Berry and the pinch berries react here). */
    public void onHealthChanged(PixelmonWrapper pw) {
    }

    /* ---------------- moves ---------------- */

    public float modifyPriority(PixelmonWrapper pw, float priority, MutableBoolean fractional) {
        // Overrides may set the fractional flag passed in; the default leaves it and the priority
        // untouched.
        return priority;
    }

    /** The holder's charging move skips the charge turn (Power Herb). */
    public boolean affectMultiturnMove(PixelmonWrapper user) {
        return false;
    }

    /** The holder is the user; {power, accuracy} in, {power, accuracy} out. */
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Overrides may change this array in place or return a new one; the default returns it as
        // it came.
        return modifiedMoveStats;
    }

    /** The holder is the target; {power, accuracy} in, {power, accuracy} out. */
    public int[] modifyPowerAndAccuracyTarget(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return modifiedMoveStats;
    }

    /** The types of target against user's move; the holder is user or target. */
    public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
        // Returning the list unchanged keeps the target's own types.
        return types;
    }

    /** The holder's stats before stages (index by BattleStatsType.getStatIndex()). */
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The same array comes back, so callers see no change by default.
        return stats;
    }

    public int adjustCritStage(PixelmonWrapper user) {
        // Zero by default, so an item with no crit effect leaves the crit stage as it is.
        return 0;
    }

    /** The holder is the user: damage of a damaging move after the calculation (Life Orb, Expert Belt). */
    public double preProcessDamagingAttackUser(PixelmonWrapper attacker, PixelmonWrapper defender, Attack attack, double damage) {
        return damage;
    }

    /** The holder is the target: damage of a damaging move after the calculation (resist berries). */
    public double preProcessDamagingAttackTarget(PixelmonWrapper attacker, PixelmonWrapper defender, Attack attack, double damage) {
        return damage;
    }

    /** The holder is the target: all damage from attacks, fixed damage included (Focus Sash). */
    public double modifyDamageIncludeFixed(double damage, PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        return damage;
    }

    /** Damage of the holder's confusion self-hit. */
    public int modifyConfusionDamage(int damage, PixelmonWrapper pw) {
        return damage;
    }

    public void modifyMoveEffectChanceUser(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
    }

    /** Chance of secondary effects on the holder (Covert Cloak). */
    public void modifyMoveEffectChanceTarget(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
    }

    /** The holder's move's effects may be added to (King's Rock). */
    public void modifyMoveEffects(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
    }

    /** The holder (user) hit target with attack, per target after damage (Life Orb recoil, Shell Bell). */
    public void postProcessAttackUser(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
    }

    /** The holder (target) was hit by user's attack, after damage (Rocky Helmet, Weakness Policy, Red Card). */
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
    }

    /** The holder (target) took damage from any source. */
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, float damage, DamageTypeEnum type) {
    }

    /** The holder's move missed target (Blunder Policy, Metronome). */
    public void onMiss(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
    }

    /** The holder's move finished on all targets. */
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
    }

    /** The holder used attack; called even when the item cannot be used (blank TMs record the move). */
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
    }

    /** After every effect of attacker's move on defender ran (Eject Pack, Eject Button). */
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper attacker, PixelmonWrapper defender) {
    }

    public float modifyWeight(float weight) {
        // Gets the weight and returns the weight to use; the default keeps it.
        return weight;
    }

    /** HP restored to the holder; returns the amount to restore (Big Root counts for drains). */
    public int modifyHeal(PixelmonWrapper pw, int heal) {
        // Gets the planned heal and returns the amount to actually restore.
        return heal;
    }

    /* ---------------- statuses and stats ---------------- */

    /** False blocks a status of this type on the holder. */
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // True by default, so an item blocks no status unless a subclass says so.
        return true;
    }

    /** False blocks the stat change effect on the holder (Clear Amulet). */
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect effect) {
        return true;
    }

    /** A stat of affected was raised (Mirror Herb copies a foe's boosts). */
    public void onStatIncrease(PixelmonWrapper pw, PixelmonWrapper affected, int amount, BattleStatsType stat) {
    }

    /** A stat of affected was lowered by cause (White Herb, Eject Pack, Adrenaline Orb). */
    public void onStatDecrease(PixelmonWrapper itemHolder, PixelmonWrapper cause, PixelmonWrapper affected, int amount, BattleStatsType stat) {
    }

    /** After all stat changes of one effect on affected were applied. */
    public void onStatModified(PixelmonWrapper pw, PixelmonWrapper affected) {
    }

    /** Outside battle: effect when the holder is in the daycare (Everstone, Destiny Knot, Power items). */
    public void applyEffectInDaycare(Pokemon pokemon, Pokemon partner) {
    }
}
