/*
 * Gives Weather Ball a type and a power from the battle's global weather. modifyTargets sets the
 * type when targets are chosen, and applyEffectStart doubles the power.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.List;

/** In weather the move takes a matching type and doubles its power. */
public class WeatherBall extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Any weather except MysteriousAirCurrent doubles the base power. Example: base 50 becomes
        // 100.
        if (user.bc.globalStatusController.getWeather() != null && !(user.bc.globalStatusController.getWeather() instanceof MysteriousAirCurrent)) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }

    /** The move's type in the current weather. */
    public static Element getType(PixelmonWrapper user) {
        // With no weather (null), none of the instanceof checks match, so the result is NORMAL.
        Weather weather = user.bc.globalStatusController.getWeather();
        // Sun gives Fire, rain Water, sandstorm Rock, and hail or snow Ice. Any other weather,
        // including MysteriousAirCurrent, gives Normal even when the power is doubled.
        return weather instanceof Sunny ? Element.FIRE : weather instanceof Rainy ? Element.WATER : weather instanceof Sandstorm ? Element.ROCK
                : weather instanceof Hail || weather instanceof Snow ? Element.ICE : Element.NORMAL;
    }

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        // The targets list is left as it is; only the attack's type is replaced.
        attack.overrideType(getType(user));
    }
}
