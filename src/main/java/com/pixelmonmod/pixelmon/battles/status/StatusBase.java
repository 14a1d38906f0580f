package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A status on a Pokémon (volatile or primary), on one side of the field (team statuses) or on the
 * whole field ({@link GlobalStatusBase}). A status is also an {@link EffectBase}: when a move lists
 * it as an effect, {@link #applyEffect} is called on hit and the status adds itself (usually with
 * {@code target.addStatus(new X(), user)}).
 * <p>
 * Statuses are added with {@code PixelmonWrapper#addStatus(StatusBase, PixelmonWrapper)} (volatile
 * or primary), {@code addTeamStatus} (side) or {@code bc.globalStatusController.addGlobalStatus}.
 * All hooks below default to "no change".
 */
public abstract class StatusBase extends EffectBase {

    /**
     * Set once by the constructor. isStatus and toString read it, and statuses that refuse a
     * second copy look for it with hasStatus(type).
     */
    public StatusType type;
    /** The battle turn in which the status was added (set by addStatus). */
    public transient int battleTurnGained = -1;

    public StatusBase(StatusType type) {
        this.type = type;
    }

    public StatusType getType() {
        return this.type;
    }

    public boolean isStatus(StatusType... types) {
        return this.type.isStatus(types);
    }

    /** A copy used when the status is passed on (Baton Pass, Psycho Shift, Court Change). */
    public StatusBase copy() {
        // Returns this very instance, so a passed status shares its state with the source. Screen,
        // SafeGuard and Sleep count down, so they override this to copy their remaining turns.
        return this;
    }

    /** Kept on one side of the field instead of on one Pokémon. */
    public boolean isTeamStatus() {
        return false;
    }

    /** A team status that every Pokémon of the side carries (Quick Guard, Wide Guard, Mat Block). */
    public boolean isWholeTeamStatus() {
        // Every team status counts as whole-team unless a subclass says otherwise.
        return this.isTeamStatus();
    }

    /** Baton Pass passes the status to the replacement (Focus Energy's Pumped has no override of its own). */
    public boolean isPassable() {
        return this.type == StatusType.Pumped;
    }

    /** Whether the status is kept when its holder switches out (false for volatile statuses). */
    public boolean persistsOnSwitch() {
        // The screens, SafeGuard and RepeatDamage return true, so a switch does not clear the
        // side.
        return false;
    }

    /** The Pokémon cannot get this status at all (type immunities). */
    public boolean isImmune(PixelmonWrapper pokemon) {
        return false;
    }

    /* ---------------- turn ---------------- */

    /** At the end of every turn while the status is there (damage, counting down, removal). */
    public void applyRepeatedEffect(PixelmonWrapper pw) {
    }

    /** At the end of the turn after every applyRepeatedEffect ran. */
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
    }

    /** At the start of the turn, before any move. */
    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
    }

    /** Before the holder moves: false stops the move (sleep, freeze, flinch, paralysis...). */
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Sleep overrides this and counts down and may wake the holder inside it. SkyDropped may
        // remove itself here.
        return true;
    }

    /** The holder does nothing this turn and is not asked for a move (recharging). */
    public boolean skipsTurn() {
        // Recharge returns true, so its turn is spent without a move being chosen.
        return false;
    }

    /** The holder used attack (after it was executed). */
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
    }

    /** A Pokémon switched into the position (or side) that has this status. */
    public void applyEffectOnSwitch(PixelmonWrapper pw) {
    }

    /** The holder is leaving the field. */
    public void applySwitchOutEffect(PixelmonWrapper outgoing, PixelmonWrapper incoming) {
    }

    /** The holder cannot switch out or flee. */
    public boolean stopsSwitching() {
        return false;
    }

    /** The holder cannot be forced out by cause (Ingrain). */
    public boolean stopsForcedSwitches(PixelmonWrapper cause) {
        return false;
    }

    /** When the status is removed (for any reason). */
    public void onStatusRemoved(PixelmonWrapper pw) {
    }

    /** When the battle ends while the holder still has the status. */
    public void onEndOfBattle(PixelmonWrapper pw) {
    }

    /** The holder fainted. */
    public void onFaint(PixelmonWrapper pw, PixelmonWrapper source) {
    }

    /* ---------------- moves ---------------- */

    /** Changes the priority of the holder's move. */
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        return priority;
    }

    /** Before the holder uses attack; may replace it (Encore) or stop it (Taunt, Disable...). */
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        // Snatch returns true after running the stolen move for the snatcher, so true means the
        // holder's move is dropped, not just blocked.
        return false;
    }

    /** The holder (pokemon) is targeted by user's move: true blocks it (Protect, semi-invulnerable turns). */
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // SkyDropBase blocks all but a fixed list of moves here; SkyDropped adds exceptions before
        // calling it.
        return false;
    }

    /** The message for an attack blocked by stopsIncomingAttack. */
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
    }

    /** The status redirects user's single-target move to the holder (Follow Me). */
    public boolean redirectsAttack(PixelmonWrapper holder, PixelmonWrapper user, Attack attack) {
        return false;
    }

    /** The holder is the user; returns {power, accuracy}. */
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // A new array on each call, so callers can change it freely.
        return new int[]{power, accuracy};
    }

    /** The holder is the target; returns {power, accuracy}. */
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return new int[]{power, accuracy};
    }

    /** The holder uses a move on target: may change the chances of its effects (Water Pledge's rainbow doubles them). */
    public void modifyMoveEffectChanceUser(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
    }

    /** The holder's weight (kg) in battle (Autotomize lowers it). */
    public float modifyWeight(float weight) {
        return weight;
    }

    /** The holder uses attack: may change the type of the move (Electrify, Ion Deluge). */
    public Element modifyAttackType(PixelmonWrapper user, Attack attack, Element type) {
        return type;
    }

    /** The types of target used against user's move (Foresight, Roost, Smack Down, Gravity). */
    public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
        return types;
    }

    /** The holder's stats before stages (index by BattleStatsType.getStatIndex()). */
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Returns the same array it was given. Overrides such as Sandstorm change it in place.
        return stats;
    }

    /** Like modifyStats, but skipped when another effect cancels stat modifiers. */
    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
        return stats;
    }

    /** Stage added to the holder's critical-hit stage. */
    public int adjustCritStage(PixelmonWrapper user) {
        return 0;
    }

    /** The holder cannot be hit critically (Lucky Chant). */
    public boolean preventsCriticalHits(PixelmonWrapper target) {
        return false;
    }

    /** The holder is the user: damage after the calculation. */
    public int modifyDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return damage;
    }

    /** The holder is the target: damage after the calculation (screens). */
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Screen reduces damage here, rounding down as an int, e.g. 151 halved to 75.
        return damage;
    }

    /** The holder is the target: the final damage, fixed damage included (Endure). */
    public int modifyDamageIncludeFixed(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return damage;
    }

    /** The holder took damage from user's attack. */
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack, int damage, DamageTypeEnum damageType) {
    }

    /** The holder's contact move hit target, or user's contact move hit the holder (target). */
    public void applyEffectOnContact(PixelmonWrapper user, PixelmonWrapper target) {
    }

    /* ---------------- statuses and stats ---------------- */

    /** False blocks a new status of type on the holder (Safeguard, Uproar, terrains). */
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // SafeGuard returns false here but still allows statuses a Pokémon causes itself.
        return true;
    }

    /** False blocks the stat change effect on the holder (Mist). */
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect effect) {
        return true;
    }

    /** Moves of the holder cannot be used (Imprison, Disable, Taunt...) */
    public boolean isMoveDisabled(PixelmonWrapper pokemon, Attack attack) {
        return false;
    }

    /** The holder's held item cannot be used (Embargo, Magic Room). */
    public boolean stopsHeldItem(PixelmonWrapper pokemon) {
        return false;
    }

    @Override
    public String toString() {
        // Prints the type's name, or Object's default text when no type is set.
        return this.type == null ? super.toString() : this.type.name();
    }
}
