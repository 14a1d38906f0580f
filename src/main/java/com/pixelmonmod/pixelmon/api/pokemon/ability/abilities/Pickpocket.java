package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder steals the item of an attacker making contact if it has none (Protective Pads do not stop it). */
public class Pickpocket extends AbstractAbility {

    @Override
    public void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Uses touchesTarget rather than makesContact, so Protective Pads on the attacker do not
        // stop the theft. The holder must be alive, on the field and holding nothing, and the item
        // must be removable and givable.
        if (user != target && attack.touchesTarget(user) && target.isAlive() && target.getOnBattleField() && !target.hasHeldItem() && user.hasHeldItem() && user.isItemRemovable(target) && target.isItemGivable(user.getHeldItem())) {
            // The holder gets m_41777_() of the attacker's stack, set before the attacker's item
            // is removed.
            target.setNewHeldItem(user.getHeldItemStack().m_41777_());
            user.removeHeldItem();
            user.bc.sendToAll("pixelmon.abilities.pickpocket", target.getNickname(), user.getNickname());
        }
    }
}
