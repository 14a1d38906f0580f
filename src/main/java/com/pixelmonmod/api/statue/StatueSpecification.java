package com.pixelmonmod.api.statue;

import com.pixelmonmod.api.AbstractSpecification;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.InitializeCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.level.Level;

/**
 * A specification for statues: the Pokemon a statue shows plus how the statue itself looks.
 */
public class StatueSpecification extends AbstractSpecification<Pokemon, StatueEntity> {

    public StatueSpecification(String originalSpec, List<Requirement<Pokemon, StatueEntity, ?>> requirements) {
        super(Pokemon.class, StatueEntity.class, originalSpec, requirements);
    }

    @Override
    public StatueSpecification clone() {
        // Re-parses the original spec, so the copy gets new requirement instances rather than
        // sharing these.
        return StatueSpecificationProxy.create(this.originalSpec).get();
    }

    @Override
    public Pokemon create() {
        return this.create(false);
    }

    @Override
    public Pokemon create(boolean shallow) {
        Pokemon pokemon = PokemonFactory.create(UUID.randomUUID());
        // Requirements apply in list order, so a later one overwrites what an earlier one set on
        // the same data.
        for (Requirement<Pokemon, StatueEntity, ?> requirement : this.requirements) {
            requirement.applyData(pokemon);
        }
        // An empty spec still yields a species, MISSINGNO.
        if (this.requirements.isEmpty()) {
            pokemon.setSpecies(PixelmonSpecies.MISSINGNO.getValueUnsafe(), true);
        }
        // Shallow skips initialize, leaving only what the requirements set.
        if (!shallow) {
            pokemon.initialize(InitializeCategory.EMPTY);
        }
        return pokemon;
    }

    /**
     * Creates a statue of the specified Pokemon in the level, with the statue requirements
     * applied to it.
     */
    public StatueEntity create(Level world) {
        StatueEntity statue = new StatueEntity(world);
        statue.setPokemon(this.create());
        // Each requirement runs a second time here, on the statue, after it already shaped the
        // Pokémon in create().
        for (Requirement<Pokemon, StatueEntity, ?> requirement : this.requirements) {
            requirement.applyMinecraft(statue);
        }
        // A species rolled again on the statue (random, type) reaches its clients with its form.
        statue.setForm(statue.getPokemon().getForm());
        return statue;
    }
}
