/*
 * Boolean requirement, keyed by "blackandwhite" or "b&w", that ties the Pokemon's persistent
 * "SHADER" entry to the id "pixelmon:black_and_white". isDataMatch compares the stored id with the
 * wanted value, ignoring case. applyData calls m_128359_ with that id for true and m_128473_ for
 * false. applyMinecraft runs applyData on the entity's Pokemon first and then sets or clears the
 * entity's shader parameters, so the data and the render state follow the same value.
 */
package com.pixelmonmod.api.statue.requirement.impl.shader;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractBooleanStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class BlackAndWhiteShaderRequirement
		extends AbstractBooleanStatueRequirement
{

	private static final Set<String> KEYS = Sets.newHashSet("blackandwhite", "b&w");

	public BlackAndWhiteShaderRequirement()
	{
		super(KEYS);
	}

	public BlackAndWhiteShaderRequirement(boolean value)
	{
		super(KEYS, value);
	}

	@Override
	public ParseAttempt<Requirement<Pokemon, StatueEntity, Boolean>> createInstance(Boolean value)
	{
		return ParseAttempt.success(new BlackAndWhiteShaderRequirement(value));
	}

	@Override
	public boolean isDataMatch(Pokemon pixelmon)
	{
		// With no stored shader the Pokemon matches only when the shader is not wanted.
		if (!pixelmon.getPersistentData().m_128441_("SHADER"))
		{
			return !value;
		}
		// Any other stored id, such as "pixelmon:cel", counts as not black and white: it matches a
		// false requirement and fails a true one.
		return pixelmon.getPersistentData().m_128461_("SHADER").equalsIgnoreCase("pixelmon:black_and_white") == value;
	}

	@Override
	public void applyData(Pokemon pixelmon)
	{
		if (!value)
		{
			pixelmon.getPersistentData().m_128473_("SHADER");
		}
		else
		{
			// The string must equal the one compared in isDataMatch, or an applied statue would
			// not match its own requirement.
			pixelmon.getPersistentData().m_128359_("SHADER", "pixelmon:black_and_white");
		}
	}

	@Override
	public void applyMinecraft(StatueEntity entity)
	{
		applyData(entity.getPokemon());
		if (value)
		{
			// The render id is built from the same "black_and_white" name that applyData stores.
			entity.setShaderParameters(
					ShaderParameters.builder().full().texture().onlyShader()
							.id(ResourceLocationHelper.pixelmon("black_and_white")).build());
		}
		else
		{
			// False takes the shader off the statue too, as applyData took it off the data.
			entity.setShaderParameters(null);
		}
	}

}
