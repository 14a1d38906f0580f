package com.pixelmonmod.api.pokemon;

import com.pixelmonmod.api.SpecificationFactory;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.GenericBuiltPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * Static entry points that fix the specification type to PokemonSpecification when calling
 * SpecificationFactory.
 */
public class PokemonSpecificationProxy
{
	private PokemonSpecificationProxy()
	{
		// Throws so that even reflective instantiation fails.
		throw new UnsupportedOperationException("Static proxy class");
	}

	/**
	 * Creates a builder for a generic Pokemon requirement.
	 * 
	 * @param clazz The type of the requirement's value.
	 * @return The requirement builder.
	 */
	public static <T> GenericBuiltPokemonRequirement.Builder<T> requirementBuilder(Class<T> clazz)
	{
		return GenericBuiltPokemonRequirement.builder(clazz);
	}
	
	/**
	 * It is recommended that any Requirement is registered before mod construction.
	 * 
	 * @param requirement The requirement to register.
	 */
	public static void register(Requirement<Pokemon, PixelmonEntity, ?> requirement)
	{
		SpecificationFactory.register(PokemonSpecification.class, requirement);
	}
	
	/**
	 * Several strings may be passed. How they are combined is left to SpecificationFactory.
	 */
	public static ParseAttempt<PokemonSpecification> create(String ... spec)
	{
		return SpecificationFactory.create(PokemonSpecification.class, spec);
	}
	
	public static ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> requirements(String spec)
	{
		return SpecificationFactory.requirements(PokemonSpecification.class, spec);
	}
	
	public static String[] getRequirementNames()
	{
		return SpecificationFactory.getRequirementNames(PokemonSpecification.class);
	}
	
	public static ParseAttempt<PokemonSpecification> fromNbt(CompoundTag nbt)
	{
		return SpecificationFactory.fromNbt(PokemonSpecification.class, nbt);
	}
}
