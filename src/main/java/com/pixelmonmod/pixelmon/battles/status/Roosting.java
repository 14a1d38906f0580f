/*
 * Status that names Flying as the type SuppressType suppresses for the given battler.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Roosting extends SuppressType {
    public Roosting(PixelmonWrapper pw) {
        super(StatusType.Roosting, pw);
    }

    @Override
    public Element suppressedElement() {
        return Element.FLYING;
    }
}
