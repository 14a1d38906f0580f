package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** At the end of a turn with half of its HP or less, Zygarde becomes Complete Forme and its max HP rises. */
public class PowerConstruct extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Only Zygarde that is not already Complete changes form. The threshold uses integer
        // division: max HP 217 gives 108.
        if (!pokemon.getSpecies().is(PixelmonSpecies.ZYGARDE) || pokemon.getHealth() > pokemon.getMaxHealth() / 2 || pokemon.getForm().getName().toLowerCase().contains("complete")) {
            return;
        }
        // The HP lost so far is kept, so that damage still counts after the max HP rises.
        int deficit = pokemon.getHealthDeficit();
        pokemon.bc.sendToAll("pixelmon.abilities.powerconstruct", pokemon.getNickname());
        pokemon.setForm("complete");
        // The stats are recalculated before the new max HP is read.
        pokemon.getBattleStats().recalculate();
        // At least 1 HP remains, even if the new max HP is below the deficit.
        pokemon.setHealth(Math.max(1, pokemon.getMaxHealth() - deficit));
    }

    @Override
    public boolean canBeDisabled() {
        // Neither suppression nor Neutralizing Gas turns this off.
        return false;
    }
}
