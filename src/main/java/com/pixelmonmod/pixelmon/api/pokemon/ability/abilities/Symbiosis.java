package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/** When an ally uses up its item, the holder passes its own item to it. */
public class Symbiosis extends AbstractAbility {

    /** An ally used up its item: pass the holder's item to it. */
    @Override
    public void onAllyItemConsumed(PixelmonWrapper pokemon, PixelmonWrapper ally) {
        // An ally leaving by Eject Button / Eject Pack is not given the item.
        EnumHeldItems used = ally.getConsumedItem().getHeldItemType();
        if (used == EnumHeldItems.ejectButton || used == EnumHeldItems.ejectPack) {
            return;
        }
        // All five conditions must hold; an ally that already has an item again gets nothing.
        if (pokemon.isAlive() && pokemon.hasHeldItem() && !ally.hasHeldItem() && pokemon.isItemRemovable(ally) && ally.isItemGivable(pokemon.getHeldItem())) {
            // The holder's stack is read and handed over before removeHeldItem runs.
            ally.setNewHeldItem(pokemon.getHeldItemStack().m_41777_());
            pokemon.removeHeldItem();
            // an Eject Pack armed on the holder does not stay armed once passed on
            pokemon.ejectPackCanActivate = false;
            pokemon.bc.sendToAll("pixelmon.abilities.symbiosis", pokemon.getNickname(), ally.getNickname());
        }
    }
}
