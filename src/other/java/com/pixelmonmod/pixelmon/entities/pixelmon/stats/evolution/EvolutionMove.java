/*
 * Move rule that passes when the Pokemon knows the attack whose attackIndex equals the stored
 * moveIndex.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionMove implements IEvolutionData
{

    int moveIndex;

    public EvolutionMove(int moveIndex)
    {
        this.moveIndex = moveIndex;
    }

    @Override
    public EvolutionType getType() {
        return EvolutionType.Move;
    }

    @Override
    public boolean doEvolution(PokemonLink pixelmon, EnumPokemon evolveInto)
    {
        // A null target fails at once, before the moveset is read.
        if(evolveInto != null)
        {
            Moveset moveset = pixelmon.getMoveset();
            // Scans the four slots, skipping empty ones, and returns true on the first match; for
            // example, moveIndex 42 passes if any slot's base attack has attackIndex 42.
            for (int moveSlot = 0; moveSlot < 4; moveSlot ++)
            {
                if(moveset.attacks[moveSlot] != null && moveset.attacks[moveSlot].baseAttack.attackIndex == this.moveIndex)
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
        return null;
    }
}
