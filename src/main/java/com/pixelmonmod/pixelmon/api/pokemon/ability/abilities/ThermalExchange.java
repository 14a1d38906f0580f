/*
 * Makes the holder immune to burn and raises its Attack when Fire moves damage it. Burn is blocked
 * through allowsStatus and cleared on switch-in, and the ability can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class ThermalExchange extends AbstractAbility {
    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // The boost depends only on the move being Fire-type; the amount of damage does not
        // matter, so any Fire hit gives one Attack stage.
        if (a.getType() == Element.FIRE) {
            target.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Clears a burn the Pokémon already had when it switched in, since allowsStatus only stops
        // new ones.
        newPokemon.removeStatus(StatusType.Burn);
    }

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Every status other than Burn is allowed.
        if (status == StatusType.Burn) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
