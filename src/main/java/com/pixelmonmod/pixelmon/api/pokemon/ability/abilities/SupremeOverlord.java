/*
 * Raises the holder's move power by 10% for each fainted Pokémon in its party, counting at most
 * five.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Each fainted ally of the holder gives its moves 10% more power (up to five). */
public class SupremeOverlord extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        int fainted = 0;
        for (PixelmonWrapper pw : user.bc.getTeamPartyPokemon(user.getParticipant())) {
            // Null party slots are skipped.
            if (pw != null && pw.isFainted()) {
                fainted++;
            }
        }
        // Five or more fainted gives 1.5x, so 80 power becomes 120; the result is truncated and
        // accuracy is unchanged.
        return new int[]{(int) (power * (1 + 0.1 * Math.min(5, fainted))), accuracy};
    }
}
