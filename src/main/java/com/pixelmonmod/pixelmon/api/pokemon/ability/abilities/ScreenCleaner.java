/*
 * Switch-in hook that strips the three screen statuses from the holder's side and, when one
 * exists, the opposing Pokémon's side, announcing only if something was removed.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** On entry, removes Reflect, Light Screen and Aurora Veil from both sides. */
public class ScreenCleaner extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        boolean removed = false;
        PixelmonWrapper opponent = newPokemon.bc.getOppositePokemon(newPokemon);
        for (PixelmonWrapper pw : opponent == null ? new PixelmonWrapper[]{newPokemon} : new PixelmonWrapper[]{newPokemon, opponent}) {
            // The |= operator does not short-circuit, so every side is cleared even after an
            // earlier removal already set the flag.
            removed |= pw.removeTeamStatus(StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil);
        }
        if (removed) {
            this.sendActivatedMessage(newPokemon);
        }
    }
}
