/*
 * Global field status that cuts Fire moves to a third of their power for a set number of turns.
 * applyEffect starts it when it is absent and fails the move when it is present. The controller
 * then calls applyRepeatedEffect once per turn, counting effectTurns down and removing the status
 * at zero, while modifyPowerAndAccuracyUser scales each attack.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Fire moves have a third of their power for 5 turns. */
public class WaterSport extends GlobalStatusBase {

    /**
     * Turns left; copy carries the current count, so a copied status keeps its remaining time.
     */
    public int effectTurns;

    public WaterSport() {
        this(5);
    }

    public WaterSport(int effectTurns) {
        super(StatusType.WaterSport);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController;
        if (global.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        } else {
            // A fresh status always starts at 5 turns, whatever count this instance holds.
            global.addGlobalStatus(new WaterSport(5));
            user.bc.sendToAll("pixelmon.effect.watersport", user.getNickname());
        }
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        // Pre-decrement: starting from 5, the fifth call reaches 0 and ends it.
        if (--this.effectTurns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.watersportend");
        }
    }

    @Override
    public StatusBase copy() {
        return new WaterSport(this.effectTurns);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Integer division rounds down, so power 90 gives 30 and power 100 gives 33; accuracy and
        // non-Fire moves pass through unchanged.
        return new int[]{attack.getType() == Element.FIRE ? power / 3 : power, accuracy};
    }
}
