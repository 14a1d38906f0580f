/*
 * Just before the user's move runs, sets the user's temporary type to the move's type and
 * announces the change. Hidden Power uses the type derived from the user's IVs, and a Mystery type
 * becomes Normal. Nothing changes when the user is already solely that type or when setTempType
 * fails.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BurnUp;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DoubleShock;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HiddenPower;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * This Pokémon's type changes just before it executes its move so that it matches the move's type.
 * 
 * Moves with a {@link BurnUp} or {@link DoubleShock} effect do not change the type.
 */
public class Protean extends AbstractAbility {
    @Override
    public void startMove(PixelmonWrapper user) {
        // Any BurnUp or DoubleShock effect in the move's effect list ends the method before a type
        // is worked out or a message is sent.
        for (EffectBase effect : user.attack.getMove().effects) {
            if (effect instanceof BurnUp || effect instanceof DoubleShock) {
                return;
            }
        }
        List<Element> illegal = new ArrayList<>(2);
        Element changeType = user.attack.getType();
        // Hidden Power's real type comes from the Pokémon's IVs, not from attack.getType(), so it
        // is computed here.
        if (user.attack.isAttack(AttackRegistry.HIDDEN_POWER)) {
            changeType = HiddenPower.getHiddenPowerType(user.pokemon, user.getStats().getIVs(), "Battle");
        }
        // For example, a move whose type is Mystery turns the user Normal rather than Mystery.
        if (changeType == Element.MYSTERY) {
            changeType = Element.NORMAL;
        }

        // Skipping a user that is already only this type avoids a repeated message; the message
        // goes out only when setTempType returns true.
        if (!user.isSingleType(changeType)) {
            if (user.setTempType(changeType)) {
                user.bc.sendToAll("pixelmon.abilities.protean", user.getNickname(),
                        changeType.getLocalizedName());
            }
        }
    }
}
