/*
 * Weather status for sunlight. It scales Fire and Water power for the attacker, fixes Thunder and
 * Hurricane accuracy, refuses Freeze, and scores for the AI how much a user gains from setting it.
 * The extreme flag is chosen in the constructor and carried into each new instance. It switches
 * the message keys and turns Water power to 0. The battle hooks first check that this exact
 * instance is the field's current weather, so an instance that is no longer the weather changes
 * nothing.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Chlorophyll;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.FlowerGift;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LeafGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SolarPower;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

/**
 * Harsh sunlight: Fire moves do 1.5x, Water moves 0.5x (extreme sunlight from Desolate Land makes
 * Water moves fail), Thunder and Hurricane have 50% accuracy. Nobody can be frozen.
 */
public class Sunny extends Weather {

    public Sunny() {
        this(5);
    }

    public Sunny(int turnsToGo) {
        this(turnsToGo, false);
    }

    public Sunny(int turnsToGo, boolean extreme) {
        // The held item and message keys go to the Weather base; extreme sunlight gets an empty
        // per-turn message key.
        super(StatusType.Sunny, turnsToGo, EnumHeldItems.heatRock, extreme ? "pixelmon.effect.harshsunlight" : "pixelmon.effect.sunnydaystart",
                extreme ? "" : "pixelmon.status.sunlightstrong", extreme ? "pixelmon.effect.harshsunlightend" : "pixelmon.status.sunlightfaded", extreme, false);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        return new Sunny(turns, this.extreme);
    }

    public int getRemainingTurns() {
        return this.turnsToGo;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // This is an identity check, not a type check: a Sunny object that is not the current
        // weather returns power and accuracy unchanged.
        if (user.bc.globalStatusController.getWeather() != this) {
            return new int[]{power, accuracy};
        }
        if (attack.getType() == Element.FIRE) {
            // The product is truncated, so power 75 becomes 112.
            power = (int) (power * 1.5);
        } else if (attack.getType() == Element.WATER) {
            // Water power halves with integer division (65 becomes 32), or drops to 0 in extreme
            // sunlight.
            power = this.extreme ? 0 : power / 2;
        }
        if (attack.isAttack(AttackRegistry.THUNDER, AttackRegistry.HURRICANE)) {
            // Accuracy is set to 50 outright, not scaled from the move's own value.
            accuracy = 50;
        }
        return new int[]{power, accuracy};
    }

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Only Freeze is refused, and only while this instance is the field weather; every other
        // status passes.
        return status != StatusType.Freeze || pokemon.bc.globalStatusController.getWeather() != this;
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        // The score adds one each for a sun ability, a listed sun-using move, a listed healing
        // move and any damaging Fire move, then takes one off for any damaging Water move. Each
        // loop breaks on its first match, so several Fire moves still count once. Chlorophyll,
        // Solar Beam and Flamethrower with no Water move score 3.
        int benefits = 0;
        Ability ability = user.getBattleAbility();
        if (ability instanceof Chlorophyll || ability instanceof SolarPower || ability instanceof FlowerGift || ability instanceof LeafGuard) {
            benefits++;
        }
        List<Attack> moveset = user.getBattleAI().getMoveset(user);
        if (Attack.hasAttack(moveset, AttackRegistry.SOLAR_BEAM, AttackRegistry.SOLAR_BLADE, AttackRegistry.WEATHER_BALL, AttackRegistry.GROWTH)) {
            benefits++;
        }
        if (Attack.hasAttack(moveset, AttackRegistry.MOONLIGHT, AttackRegistry.MORNING_SUN, AttackRegistry.SYNTHESIS)) {
            benefits++;
        }
        for (Attack attack : moveset) {
            if (attack != null && attack.getType() == Element.FIRE && Attack.dealsDamage(attack)) {
                benefits++;
                break;
            }
        }
        for (Attack attack : moveset) {
            if (attack != null && attack.getType() == Element.WATER && Attack.dealsDamage(attack)) {
                benefits--;
                break;
            }
        }
        return benefits;
    }
}
