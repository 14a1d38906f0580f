/*
 * Builds on Absorb with the Water type and its own message key. It adds a 1.25x power multiplier
 * for Fire moves aimed at the holder and an end-of-turn weather effect.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** Water moves heal the holder by 1/4; it heals 1/8 each turn in rain, loses 1/8 in sunlight and takes 1.25x from Fire moves. */
public class DrySkin extends Absorb {

    public DrySkin() {
        // The superclass gets the Water type and this ability's message key.
        super(Element.WATER, "pixelmon.abilities.dryskin");
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Fire power is truncated after scaling: 90 becomes 112.5, then 112.
        return new int[]{attack.getType() == Element.FIRE ? (int) (power * 1.25) : power, accuracy};
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // This uses getWeather rather than the ability-ignoring lookup that the primal weather
        // abilities use.
        Weather weather = pokemon.bc.globalStatusController.getWeather();
        // Healing in rain is skipped at full HP or under Heal Block, so no message is sent then.
        if (weather instanceof Rainy && !pokemon.hasFullHealth() && !pokemon.hasStatus(StatusType.HealBlock)) {
            pokemon.bc.sendToAll("pixelmon.abilities.dryskinrain", pokemon.getNickname());
            pokemon.healEntityBy(pokemon.getPercentMaxHealth(100f / 8));
        } else if (weather instanceof Sunny) {
            pokemon.bc.sendToAll("pixelmon.abilities.dryskinsun", pokemon.getNickname());
            // Sun damage has no such guards; it deals 12.5 percent of max HP as ability damage.
            // Other weather or none does nothing.
            pokemon.doBattleDamage(pokemon, pokemon.getPercentMaxHealth(100f / 8), DamageTypeEnum.ABILITY);
        }
    }
}
