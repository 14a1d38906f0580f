/*
 * Heals the holder a sixteenth of its max HP at the end of each turn in hail or snow.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** Heals 1/16 of max HP at the end of each turn in hail or snow; no hail damage. */
public class IceBody extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        Weather weather = pokemon.bc.globalStatusController.getWeather();
        // Skips at full HP and under Heal Block, so the message only appears when healing actually
        // happens.
        if ((weather instanceof Hail || weather instanceof Snow) && !pokemon.hasFullHealth() && !pokemon.hasStatus(StatusType.HealBlock)) {
            pokemon.bc.sendToAll("pixelmon.abilities.icebody", pokemon.getNickname());
            // 100f / 16 is 6.25 percent: a 160 HP holder heals 10.
            pokemon.healEntityBy(pokemon.getPercentMaxHealth(100f / 16));
        }
    }
}
