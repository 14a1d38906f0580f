/*
 * Lets an itemless holder take the held item of a target it damages.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder steals the item of the target it hits if it has none. */
public class Magician extends AbstractAbility {

    @Override
    public void postProcessAttack(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Every condition must hold: a living, itemless holder damaging another Pokémon, and a
        // target item that is removable and givable. The target's substitute must not block the
        // holder.
        if (user != target && user.isAlive() && !user.hasHeldItem() && target.hasHeldItem() && Attack.dealsDamage(attack) && target.isItemRemovable(user) && user.isItemGivable(target.getHeldItem())
                && !target.hasSubstituteBlockingAttacker(user)) {
            user.setNewHeldItem(target.getHeldItemStack().m_41777_());
            // The target's stack is read for the holder first, and only then is the target's item
            // removed.
            target.removeHeldItem();
            user.bc.sendToAll("pixelmon.abilities.magician", user.getNickname(), target.getNickname());
        }
    }
}
