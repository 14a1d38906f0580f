/*
 * Turns every sound-flagged move of the holder into a Water move.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Sound moves become Water type. */
public class LiquidVoice extends AbstractAbility {

    @Override
    public Element modifyAttackType(PixelmonWrapper user, Attack attack, Element type) {
        // Non-sound moves keep the type passed in, so any earlier change to it stands.
        return attack.getMove().getMoveFlags().sound ? Element.WATER : type;
    }
}
