/*
 * Rain weather that changes power and accuracy only while it is the battle's current weather, and
 * scores for the AI how much a Pokémon gains from rain. The extreme flag switches the messages to
 * heavy rain and makes Fire moves drop to zero power. Copies from getNewInstance keep that flag.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.DrySkin;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Hydration;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.RainDish;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SwiftSwim;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

/**
 * Rain: Water moves do 1.5x, Fire moves 0.5x (heavy rain from Primordial Sea makes Fire moves
 * fail), Thunder and Hurricane cannot miss.
 */
public class Rainy extends Weather {

    public Rainy() {
        // Five turns unless a count is passed in.
        this(5);
    }

    public Rainy(int turnsToGo) {
        this(turnsToGo, false);
    }

    /**
     * Heavy rain uses its own start and end messages and an empty per-turn message; normal rain
     * uses the rain dance ones.
     */
    public Rainy(int turnsToGo, boolean extreme) {
        super(StatusType.Rainy, turnsToGo, EnumHeldItems.dampRock, extreme ? "pixelmon.effect.heavyrain" : "pixelmon.effect.raindancestart",
                extreme ? "" : "pixelmon.status.raincontinues", extreme ? "pixelmon.effect.heavyrainend" : "pixelmon.status.rainstopped", extreme, false);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        // Passes extreme on so a renewed or extended rain stays heavy rain.
        return new Rainy(turns, this.extreme);
    }

    public int getRemainingTurns() {
        return this.turnsToGo;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // An instance that is not the current weather leaves power and accuracy as they were.
        if (user.bc.globalStatusController.getWeather() != this) {
            return new int[]{power, accuracy};
        }
        if (attack.getType() == Element.WATER) {
            // Cast to int: Water power 80 becomes 120, 75 becomes 112.
            power = (int) (power * 1.5);
        } else if (attack.getType() == Element.FIRE) {
            // In heavy rain Fire power becomes 0; otherwise it is halved with truncation, 75
            // becoming 37.
            power = this.extreme ? 0 : power / 2;
        }
        if (attack.isAttack(AttackRegistry.THUNDER, AttackRegistry.HURRICANE, AttackRegistry.BLEAKWIND_STORM, AttackRegistry.WILDBOLT_STORM, AttackRegistry.SANDSEAR_STORM)) {
            // Five moves get accuracy -1, including Bleakwind Storm, Wildbolt Storm and Sandsear
            // Storm along with Thunder and Hurricane.
            accuracy = -1;
        }
        return new int[]{power, accuracy};
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        // The AI score runs from -2 to 3: +1 for a rain ability, +1 for Thunder, Hurricane or
        // Weather Ball, -1 for a move relying on sun, +1 for any damaging Water move, -1 for any
        // damaging Fire move.
        int benefits = 0;
        Ability ability = user.getBattleAbility();
        if (ability instanceof SwiftSwim || ability instanceof RainDish || ability instanceof DrySkin || ability instanceof Hydration) {
            benefits++;
        }
        // The moveset comes from the battle AI; the loops below skip null entries.
        List<Attack> moveset = user.getBattleAI().getMoveset(user);
        if (Attack.hasAttack(moveset, AttackRegistry.THUNDER, AttackRegistry.HURRICANE, AttackRegistry.WEATHER_BALL)) {
            benefits++;
        }
        if (Attack.hasAttack(moveset, AttackRegistry.SOLAR_BEAM, AttackRegistry.SOLAR_BLADE, AttackRegistry.MOONLIGHT, AttackRegistry.MORNING_SUN, AttackRegistry.SYNTHESIS)) {
            benefits--;
        }
        // The break counts the damaging Water moves once however many there are; the Fire loop
        // works the same way.
        for (Attack attack : moveset) {
            if (attack != null && attack.getType() == Element.WATER && Attack.dealsDamage(attack)) {
                benefits++;
                break;
            }
        }
        for (Attack attack : moveset) {
            if (attack != null && attack.getType() == Element.FIRE && Attack.dealsDamage(attack)) {
                benefits--;
                break;
            }
        }
        // Example: Swift Swim with Surf and Flamethrower scores 1 + 1 - 1 = 1.
        return benefits;
    }
}
