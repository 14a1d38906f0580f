/*
 * Specification for Pokemon, built from the original spec string and its parsed requirements.
 * create makes a Pokemon with a random UUID and applies each requirement's data in list order. If
 * the list is empty, it sets the MISSINGNO species, and it initializes the Pokemon unless shallow
 * is true. create(Level) wraps a full create() in an entity and then applies each requirement at
 * the entity level.
 */
package com.pixelmonmod.api.pokemon;

import com.pixelmonmod.api.AbstractSpecification;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.InitializeCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.level.Level;

public class PokemonSpecification extends AbstractSpecification<Pokemon, PixelmonEntity>
{
    public PokemonSpecification(String originalSpec, List<Requirement<Pokemon, PixelmonEntity, ?>> requirements)
    {
        super(Pokemon.class, PixelmonEntity.class, originalSpec, requirements);
    }

    @Override
    public PokemonSpecification clone()
    {
        // Parses originalSpec again instead of copying requirements. get() throws
        // NoSuchElementException if that parse fails.
        return (PokemonSpecification) PokemonSpecificationProxy.create(originalSpec).get();
    }

    @Override
    public Pokemon create()
    {
        return create(false);
    }

    @Override
    public Pokemon create(boolean shallow)
    {
        Pokemon pokemon = PokemonFactory.create(UUID.randomUUID());
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : requirements)
            requirement.applyData(pokemon);

        if (requirements.isEmpty())
        {
            // Applies only when there are no requirements at all. A non-empty list that sets no
            // species leaves the species unchanged.
            pokemon.setSpecies(PixelmonSpecies.MISSINGNO.getValueUnsafe(), true);
        }
        if (!shallow)
            pokemon.initialize(InitializeCategory.EMPTY);

        return pokemon;
    }

    public PixelmonEntity create(Level world)
    {
        // Uses the non-shallow create(), so the Pokemon is initialized before the entity-level
        // requirements run.
        PixelmonEntity entity = new PixelmonEntity(world, create());
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : requirements)
            requirement.applyMinecraft(entity);

        return entity;
    }
}
