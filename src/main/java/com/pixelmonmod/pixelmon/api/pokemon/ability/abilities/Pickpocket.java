package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder steals the item of an attacker making contact if it has none. */
public class Pickpocket extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isAlive() && !target.hasHeldItem() && user.hasHeldItem() && user.isItemRemovable(target) && target.isItemGivable(user.getHeldItem())) {
            target.setNewHeldItem(user.getHeldItemStack().m_41777_());
            user.removeHeldItem();
            user.bc.sendToAll("pixelmon.abilities.pickpocket", target.getNickname(), user.getNickname());
        }
    }
}
