/*
 * A field-wide status held by the GlobalStatusController rather than by a Pokémon. applyEffect
 * adds it once, and applyRepeatedEffect counts it down each turn through the controller. While it
 * stays, modifyPowerAndAccuracyUser cuts the power of Electric moves.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Electric moves have a third of their power for 5 turns. */
public class MudSport extends GlobalStatusBase {

    /**
     * Turns left; the pre-decrement in applyRepeatedEffect removes the status on the fifth call
     * when starting from 5.
     */
    public int effectTurns;

    public MudSport() {
        this(5);
    }

    public MudSport(int effectTurns) {
        super(StatusType.MudSport);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController;
        // Only one Mud Sport can be active at a time; a second use fails instead of resetting the
        // count.
        if (global.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        } else {
            global.addGlobalStatus(new MudSport(5));
            user.bc.sendToAll("pixelmon.effect.mudsport", user.getNickname());
        }
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        if (--this.effectTurns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.mudsportend");
        }
    }

    @Override
    public StatusBase copy() {
        return new MudSport(this.effectTurns);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Integer division with accuracy unchanged: 90 power becomes 30 and 40 becomes 13.
        return new int[]{attack.getType() == Element.ELECTRIC ? power / 3 : power, accuracy};
    }
}
