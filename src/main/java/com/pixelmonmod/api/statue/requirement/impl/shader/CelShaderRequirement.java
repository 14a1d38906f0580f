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
		// With no stored shader the Pokemon matches only when false is wanted.
		if (!pixelmon.getPersistentData().m_128441_("SHADER"))
		{
			return !value;
		}
		// The id is compared without regard to case.
		return pixelmon.getPersistentData().m_128461_("SHADER").equalsIgnoreCase("pixelmon:cel") == value;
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
		// When true, the entity's render parameters are set along with the data so the statue
		// shows the shader.
		if (value)
		{
			entity.setShaderParameters(
					ShaderParameters.builder().full().texture().onlyShader().id(ResourceLocationHelper.pixelmon("cel")).build());
		}
		else
		{
			// False takes the shader off the statue too, as applyData took it off the data.
			entity.setShaderParameters(null);
		}
	}
}
