/*
 * Before each move, changes the user to a single temporary type matching that move's type.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BurnUp;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DoubleShock;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Libero extends AbstractAbility {

    @Override
    public void startMove(PixelmonWrapper user) {
        // Moves carrying Burn Up or Double Shock effects leave the user's type untouched.
        for (EffectBase effect : user.attack.getMove().effects) {
            if (effect instanceof BurnUp || effect instanceof DoubleShock) {
                return;
            }
        }

        Attack attack = user.attack;
        Element changeType = attack.getType();

        // A move of the mystery type makes the user Normal type instead.
        if (changeType == Element.MYSTERY) {
            changeType = Element.NORMAL;
        }

        // Skipped when the user is already purely that type; the message is sent only when
        // setTempType reports success.
        if (!user.isSingleType(changeType) && user.setTempType(changeType)) {
            user.bc.sendToAll("pixelmon.abilities.libero", user.getNickname(), changeType.getLocalizedName());
        }
    }
}
