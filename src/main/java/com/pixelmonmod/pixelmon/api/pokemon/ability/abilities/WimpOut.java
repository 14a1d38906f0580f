package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** When a move takes the holder below half of its HP, it switches out. */
public class WimpOut extends AbstractAbility {

    @Override
    public void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        int half = target.getMaxHealth() / 2;
        if (user != target && target.isAlive() && target.getHealth() < half && target.getHealth() + damage >= half && target.canSwitch()) {
            target.bc.sendToAll("pixelmon.abilities.wimpout", target.getNickname());
            target.setUpSwitchMove();
        }
    }
}
