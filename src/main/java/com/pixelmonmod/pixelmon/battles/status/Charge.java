package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder's next Electric move has double power; the charge is used up by it. */
public class Charge extends StatusBase {

    /**
     * Transient, so the mark is not saved with the status.
     */
    private transient boolean boosted;

    public Charge() {
        super(StatusType.Charge);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Removing first replaces any existing charge with a fresh instance instead of keeping the
        // old one.
        user.removeStatus(StatusType.Charge);
        user.addStatus(new Charge(), user);
        user.bc.sendToAll("pixelmon.effect.charge", user.getNickname());
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getType() != Element.ELECTRIC) {
            return new int[]{power, accuracy};
        }
        // Marks the charge as spent by this move even when the move actually used is not Electric.
        this.boosted = true;
        return new int[]{power * 2, accuracy};
    }

    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
        // boosted: an Electric move called by the used one (Nature Power) took the charge
        if ((attack.getType() == Element.ELECTRIC || this.boosted) && this.battleTurnGained != user.bc.battleTurn) {
            user.removeStatus(this, false);
        }
    }
}
