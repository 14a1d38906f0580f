/*
 * Using Gravity fails while the field already has it. Otherwise a five-turn instance is added to
 * the global controller, and its switch-in step is run on every active unfainted Pokémon, the same
 * step each later arrival gets. Each turn end counts the instance down and removes it at zero, and
 * removal re-enables the gravity-flagged moves. While present it scales accuracy and lets Ground
 * moves ignore Flying type.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnSpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** Every Pokémon is grounded for 5 turns, moves are more accurate (5/3) and Ground moves hit Flying types. */
public class Gravity extends GlobalStatusBase {

    /**
     * Turns left. copy builds a new Gravity with this count, so a copy counts down on its own
     * instead of sharing the original's counter.
     */
    public int effectTurns;

    public Gravity() {
        this(5);
    }

    public Gravity(int effectTurns) {
        super(StatusType.Gravity);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController;
        if (global.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        } else {
            // Always five turns, whatever effectTurns the instance running the move holds.
            Gravity gravity = new Gravity(5);
            global.addGlobalStatus(gravity);
            user.bc.sendToAll("pixelmon.effect.gravity", user.getNickname());
            // Pokémon already on the field get the same grounding and move disabling that later
            // arrivals get from the switch-in hook.
            for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
                gravity.applySwitchInEffect(pw);
            }
        }
    }

    /** Brings pw down (ends Fly, Bounce, Sky Drop, Magnet Rise, Telekinesis) and disables its moves that need the air. */
    @Override
    public void applySwitchInEffect(PixelmonWrapper pw) {
        // A move in progress has its multi-turn effects cancelled only when one of the airborne
        // statuses was removed, so a charging Fly or Bounce does not finish.
        if (pw.removeStatus(StatusType.Flying, StatusType.SkyDropped, StatusType.SkyDropping, StatusType.MagnetRise, StatusType.Telekinesis) && pw.attack != null) {
            for (EffectBase effect : pw.attack.getEffects()) {
                if (effect instanceof MultiTurnSpecialAttackBase multiTurn) {
                    multiTurn.removeEffect(pw);
                }
            }
        }
        // Gravity-flagged moves are disabled on every call, whether or not the Pokémon was
        // airborne.
        for (Attack attack : pw.getMoveset()) {
            if (attack != null && attack.getMove().getMoveFlags().gravity) {
                attack.setDisabled(true, pw);
            }
        }
    }

    @Override
    public void onRemove(GlobalStatusController global) {
        // Undoes the switch-in disabling for the gravity-flagged moves of every active Pokémon,
        // fainted or not.
        for (PixelmonWrapper pw : global.bc.getActivePokemon()) {
            for (Attack attack : pw.getMoveset()) {
                if (attack != null && attack.getMove().getMoveFlags().gravity) {
                    attack.setDisabled(false, pw);
                }
            }
        }
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        // Starting from 5, the fifth end-of-turn call reaches 0, removes the status and announces
        // the end.
        if (--this.effectTurns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.gravityend");
        }
    }

    @Override
    public StatusBase copy() {
        return new Gravity(this.effectTurns);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Integer math: 90 becomes 150 and 70 becomes 350 / 3 = 116. Zero or negative accuracy,
        // such as the -1 Hail sets for Blizzard, passes through unchanged.
        return new int[]{power, accuracy > 0 ? accuracy * 5 / 3 : accuracy};
    }

    @Override
    public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
        // For Ground moves the target's Flying type is ignored when effectiveness is worked out.
        return user.attack != null && user.attack.getType() == Element.GROUND ? Element.ignoreType(types, Element.FLYING) : types;
    }
}
