/*
 * Stops other Pokémon from taking the holder's item while the holder is alive, and can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class StickyHold extends AbstractAbility {
    @Override
    public boolean preventsItemRemoval(PixelmonWrapper thief, PixelmonWrapper target) {
        // The holder losing its own item is not blocked, and neither is removal once the holder
        // has fainted.
        return thief != target && target.isAlive();
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
