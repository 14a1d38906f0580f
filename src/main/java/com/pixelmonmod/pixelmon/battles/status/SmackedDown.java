/*
 * Grounds a Pokémon for type matchups, so that Ground-type attacks no longer meet Flying immunity.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class SmackedDown extends StatusBase {
    public SmackedDown() {
        super(StatusType.SmackedDown);
    }

    public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
        // Flying is dropped through Element.ignoreType only when the attacking user has a Ground
        // move; no attack or any other type returns the list unchanged.
        return user.attack != null && user.attack.getType() == Element.GROUND ? Element.ignoreType(types, Element.FLYING) : types;
    }
}
