package com.pixelmonmod.api.statue.requirement;

import com.pixelmonmod.api.requirement.AbstractRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

/**
 * A statue requirement works on the Pokemon a statue shows; by default the statue is matched and
 * changed through that Pokemon.
 */
public abstract class AbstractStatueRequirement<A> extends AbstractRequirement<Pokemon, StatueEntity, A> {

    protected AbstractStatueRequirement(Set<String> keys) {
        super(keys);
    }

    /**
     * Matching and applying on a statue act on the Pokémon it shows. A requirement about the
     * statue entity itself must override these.
     */
    @Override
    public boolean isMinecraftMatch(StatueEntity entity) {
        return this.isDataMatch(entity.getPokemon());
    }

    @Override
    public void applyMinecraft(StatueEntity entity) {
        this.applyData(entity.getPokemon());
    }
}
