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

/**
 * Matches or sets the cel shader, kept as an id under the "SHADER" persistent data key.
 */
public class CelShaderRequirement
		extends AbstractBooleanStatueRequirement
{

	private static final Set<String> KEYS = Sets.newHashSet("cel", "celshader", "celshaders");

	public CelShaderRequirement()
	{
		super(KEYS);
	}

	public CelShaderRequirement(boolean value)
	{
		super(KEYS, value);
	}

	@Override
	public ParseAttempt<Requirement<Pokemon, StatueEntity, Boolean>> createInstance(Boolean value)
	{
		return ParseAttempt.success(new CelShaderRequirement(value));
	}

	@Override
	public boolean isDataMatch(Pokemon pixelmon)
	{
		// With no stored shader the Pokemon never matches, even when false is wanted.
		if (!pixelmon.getPersistentData().m_128441_("SHADER"))
		{
			return false;
		}
		// The id is compared without regard to case.
		return pixelmon.getPersistentData().m_128461_("SHADER").equalsIgnoreCase("pixelmon:cel");
	}

	@Override
	public void applyData(Pokemon pixelmon)
	{
		if (!value)
		{
			// False removes whatever shader is stored, including one set by another shader
			// requirement.
			pixelmon.getPersistentData().m_128473_("SHADER");
		}
		else
		{
			pixelmon.getPersistentData().m_128359_("SHADER", "pixelmon:cel");
		}
	}

	@Override
	public void applyMinecraft(StatueEntity entity)
	{
		applyData(entity.getPokemon());
		// The entity's render parameters are set along with the data so the statue shows the
		// shader.
		entity.setShaderParameters(
				ShaderParameters.builder().full().texture().onlyShader().id(ResourceLocationHelper.pixelmon("cel")).build());
	}
}
