/*
 * End-of-turn hook that heals the holder only when the weather is rain, it is missing HP and it is
 * not under Heal Block, announcing before healing.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** Heals 1/16 of max HP at the end of each turn in rain. */
public class RainDish extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        Weather weather = pokemon.bc.globalStatusController.getWeather();
        if ((weather instanceof Rainy) && !pokemon.hasFullHealth() && !pokemon.hasStatus(StatusType.HealBlock)) {
            pokemon.bc.sendToAll("pixelmon.abilities.raindish", pokemon.getNickname());
            // 100f / 16 expresses the share as a percentage, 6.25, which is the form
            // getPercentMaxHealth takes.
            pokemon.healEntityBy(pokemon.getPercentMaxHealth(100f / 16));
        }
    }
}
