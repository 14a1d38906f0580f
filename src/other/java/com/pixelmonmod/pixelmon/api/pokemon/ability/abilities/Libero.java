/*
 * Before a move runs, sets the user's temporary type to the move's type alone, announcing the
 * change, unless the move carries a BurnUp or DoubleShock effect.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BurnUp;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DoubleShock;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;

public class Libero extends AbstractAbility {
    @Override
    public void startMove(PixelmonWrapper user) {
        for (EffectBase effect : user.attack.getMove().effects) {
            if (effect instanceof BurnUp || effect instanceof DoubleShock) return; // moves with these effects don't change the type
        }
        ArrayList<Element> newType = new ArrayList<>(2);
        Attack attack = user.attack;
        Element changeType = attack.getType();
        // MYSTERY is mapped to NORMAL, so the user always ends up with a concrete type.
        if (changeType == Element.MYSTERY) {
            changeType = Element.NORMAL;
        }
        newType.add(changeType);
        // The null second slot makes the result single-typed. For a Water move, the list becomes
        // [WATER, null].
        newType.add(null);
        // only one type at a time
        if (!user.type.equals(newType)) {
            PixelmonWrapper targetWrapper = user;
            targetWrapper.bc.sendToAll("pixelmon.abilities.libero", user.getNickname(), changeType.getLocalizedName());
            targetWrapper.setTempType(newType);
        }
    }
}
