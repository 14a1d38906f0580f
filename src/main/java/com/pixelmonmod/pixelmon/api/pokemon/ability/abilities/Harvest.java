package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.items.HeldItem;

/** At the end of each turn the holder may grow back the berry it used (always in harsh sunlight, otherwise half the time). */
public class Harvest extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        HeldItem consumed = pokemon.getConsumedItem();
        // Returns early while the holder still holds something or the last consumed item was not a
        // berry.
        if (pokemon.hasHeldItem() || !consumed.isBerry()) {
            return;
        }
        // In sunlight the || short-circuits, so no random roll is drawn.
        if (pokemon.bc.globalStatusController.getWeather() instanceof Sunny || pokemon.bc.random().nextRandomChance()) {
            pokemon.setNewHeldItem(consumed);
            // Clears the consumed item so the same berry cannot be grown back a second time.
            pokemon.setConsumedItem(null);
            pokemon.bc.sendToAll("pixelmon.abilities.harvest", pokemon.getNickname(), consumed.getLocalizedName());
        }
    }
}
