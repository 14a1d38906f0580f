/*
 * A single healing effect: it refuses fainted or fully healed Pokémon and otherwise heals by the
 * amount its IHealHP works out for that target.
 */
package com.pixelmonmod.pixelmon.items.medicine;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.items.IHealHP;
import com.pixelmonmod.pixelmon.items.IMedicine;

/**
 * Heals a Pokémon that is not fainted and not at full health.
 */
public class MedicinePotion implements IMedicine {

    private final IHealHP healMethod;

    public MedicinePotion(IHealHP healMethod) {
        this.healMethod = healMethod;
    }

    @Override
    public boolean useMedicine(PokemonLink target) {
        if (target.isFainted() || target.hasFullHealth()) {
            return false;
        }
        target.heal(this.healMethod.getHealAmount(target));
        return true;
    }
}
