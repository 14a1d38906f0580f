/*
 * Turns Normal-type moves into Electric ones for the rest of the turn. applyEffect adds a new
 * global instance, modifyAttackType swaps the type while it is present, and applyRepeatedEffect
 * removes it at the end of the turn.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Normal moves become Electric type for the rest of the turn. */
public class IonDeluge extends GlobalStatusBase {

    public IonDeluge() {
        super(StatusType.IonDeluge);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.bc.globalStatusController.addGlobalStatus(new IonDeluge());
        user.bc.sendToAll("pixelmon.effect.iondeluge");
    }

    @Override
    public Element modifyAttackType(PixelmonWrapper user, Attack attack, Element type) {
        // Any type other than NORMAL passes through unchanged.
        return type == Element.NORMAL ? Element.ELECTRIC : type;
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        global.removeGlobalStatus(this);
    }
}
