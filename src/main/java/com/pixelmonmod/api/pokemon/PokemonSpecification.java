package com.pixelmonmod.api.pokemon;

import com.mojang.serialization.Codec;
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

/**
 * Represents a Pixelmon specification. This is the recommended method of modifying Pokemon objects with {@link Requirement}s.
 * 
 * This string, it is recommended to prefix:
 * <ul>
 * <li>imp -> for implementation specific specifications.</li>
 * <li>evo -> for evolution specific requirements.</li>
 * </ul>
 * These prefixes are recommended but not required.
 */
public class PokemonSpecification extends AbstractSpecification<Pokemon, PixelmonEntity>
{
	/**
	 * Decoding calls get() on the parse result, so how an unparseable string fails depends on
	 * ParseAttempt. Encoding uses toString, so round trips rely on toString giving back a parsable
	 * spec.
	 */
	public static final Codec<PokemonSpecification> CODEC = Codec.STRING.xmap(spec -> PokemonSpecificationProxy.create(spec).get(), PokemonSpecification::toString);
	
	public PokemonSpecification(String originalSpec, List<Requirement<Pokemon, PixelmonEntity, ?>> requirements)
	{
		super(Pokemon.class, PixelmonEntity.class, originalSpec, requirements);
	}

	/**
	 * Creates a new specification by parsing the original spec string again.
	 */
	@Override
	public PokemonSpecification clone()
	{
		return PokemonSpecificationProxy.create(originalSpec).get();
	}

	/**
	 * Creates a Pokemon from the spec and initializes it.
	 * 
	 * If you are going to use this for duplication, see {@link PokemonSpecification#clone()}
	 * 
	 * @return A Pokemon as specified by the requirements. If no requirements are attached, it's MissingNo.
	 */
	@Override
	public Pokemon create()
	{
		return create(false);
	}

	@Override
	public Pokemon create(boolean shallow)
	{
		// Each created Pokemon gets a new random UUID, so two creates from one spec never share an
		// identity.
		Pokemon pokemon = PokemonFactory.create(UUID.randomUUID());
		// Requirements are applied in list order, so a later requirement can overwrite data set by
		// an earlier one.
		for (Requirement<Pokemon, PixelmonEntity, ?> requirement: requirements)
		{
			requirement.applyData(pokemon);
		}
		//you need a species!
		if (requirements.isEmpty())
			pokemon.setSpecies(PixelmonSpecies.MISSINGNO.getValueUnsafe(), true);
		// A shallow create skips initialize, so data derived during initialization is not filled
		// in.
		if (!shallow)
			pokemon.initialize(InitializeCategory.EMPTY);
		return pokemon;
	}

	public PixelmonEntity create(Level world)
	{
		// Pokemon data is applied first, through a full non-shallow create. Entity-level
		// requirements then run on the built entity.
		PixelmonEntity entity = new PixelmonEntity(world, this.create());
		for (Requirement<Pokemon, PixelmonEntity, ?> req: requirements)
		{
			req.applyMinecraft(entity);
		}
		return entity;
		
	}
}
