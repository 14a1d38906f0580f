package com.pixelmonmod.pixelmon.items.medicine;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.items.IHealHP;
import com.pixelmonmod.pixelmon.items.IMedicine;

/**
 * Brings a fainted Pokémon back with the given share of its HP; does nothing to one that is not
 * fainted.
 */
public class MedicineRevive implements IMedicine {

    private final IHealHP healMethod;

    public MedicineRevive(IHealHP healMethod) {
        this.healMethod = healMethod;
    }

    @Override
    public boolean useMedicine(PokemonLink target) {
        if (!target.isFainted()) {
            return false;
        }
        // Clamped to between 1 and max HP, so a revive never leaves 0 HP; an amount of 0 gives 1,
        // and an amount of 60 on max 40 gives 40.
        target.setHealth(Math.min(target.getMaxHealth(), Math.max(1, this.healMethod.getHealAmount(target))));
        return true;
    }
}
