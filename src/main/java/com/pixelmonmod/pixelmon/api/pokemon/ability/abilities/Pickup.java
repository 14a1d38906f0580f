package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/** Outside battle: may pick up items. In battle: at the end of the turn the empty-handed holder picks up a berry another Pokémon ate this turn. */
public class Pickup extends AbstractAbility {
    /**
     * The last Pokémon other than the holder to eat a berry. A later eater overwrites an earlier
     * one.
     */
    private PixelmonWrapper eater;

    @Override
    public void onBerryEaten(PixelmonWrapper user, PixelmonWrapper consumer, HeldItem item) {
        if (consumer != user) {
            // A berry the holder eats itself is never picked up.
            this.eater = consumer;
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        PixelmonWrapper other = this.eater;
        // Cleared before the checks, so a berry can only be picked up in the turn it was eaten.
        this.eater = null;
        if (other == null || pokemon.hasHeldItem() || !other.getConsumedItem().isBerry()) {
            return;
        }
        HeldItem consumed = other.getConsumedItem();
        pokemon.setNewHeldItem(consumed);
        // The eater's consumed item is cleared, so the same berry cannot be taken twice.
        other.setConsumedItem(null);
        pokemon.bc.sendToAll("pixelmon.abilities.pickup", pokemon.getNickname(), consumed.getLocalizedName());
    }
}
