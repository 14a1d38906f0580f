/*
 * Lets Normal- and Fighting-type moves treat Ghost as ignorable: when the user's move has one of
 * those two types, the defender's type list is passed through Element.ignoreType with GHOST before
 * effectiveness is worked out. Otherwise the list comes back unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Scrappy extends AbstractAbility {
    @Override
    public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
        // The null check comes first, so having no chosen attack leaves the types alone; any move
        // type other than Normal or Fighting does too.
        if (user.attack == null || (user.attack.getType() != Element.NORMAL && user.attack.getType() != Element.FIGHTING)) {
            return types;
        }
        return Element.ignoreType(types, Element.GHOST);
    }
}
