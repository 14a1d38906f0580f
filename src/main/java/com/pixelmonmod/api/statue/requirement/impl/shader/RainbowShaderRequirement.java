/*
 * Boolean requirement, keyed by "rainbow", "rainbowshader" or "rainbowshaders", that links the
 * Pokemon's persistent "SHADER" entry to "pixelmon:rainbow". Matching compares the stored id with
 * the wanted value, ignoring case. applyData writes that id through m_128359_ for true and calls
 * m_128473_ for false. On a statue, applyMinecraft applies the data first and then sets rainbow
 * render parameters or passes null, so the data and the render state stay in step.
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

public class RainbowShaderRequirement
		extends AbstractBooleanStatueRequirement
{

	private static final Set<String> KEYS = Sets.newHashSet("rainbow", "rainbowshader", "rainbowshaders");

	public RainbowShaderRequirement()
	{
		super(KEYS);
	}

	public RainbowShaderRequirement(boolean value)
	{
		super(KEYS, value);
	}

	@Override
	public ParseAttempt<Requirement<Pokemon, StatueEntity, Boolean>> createInstance(Boolean value)
	{
		return ParseAttempt.success(new RainbowShaderRequirement(value));
	}

	@Override
	public boolean isDataMatch(Pokemon pixelmon)
	{

		// A missing "SHADER" entry means no rainbow shader, so only a false requirement matches here.
		if (!pixelmon.getPersistentData().m_128441_("SHADER"))
		{
			return !value;
		}
		// "PIXELMON:RAINBOW" matches as well because of equalsIgnoreCase; a different shader id
		// counts as not rainbow.
		return pixelmon.getPersistentData().m_128461_("SHADER").equalsIgnoreCase("pixelmon:rainbow") == value;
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
			// Must match the literal in isDataMatch so a statue built from this requirement then
			// passes it.
			pixelmon.getPersistentData().m_128359_("SHADER", "pixelmon:rainbow");
		}
	}

	@Override
	public void applyMinecraft(StatueEntity entity)
	{
		applyData(entity.getPokemon());
		if (value)
		{
			// Parameters are built from the same "rainbow" name that applyData stored.
			entity.setShaderParameters(
					ShaderParameters.builder().full().texture().onlyShader()
							.id(ResourceLocationHelper.pixelmon("rainbow")).build());
		}
		else
		{
			// False takes the shader off the statue too, as applyData took it off the data.
			entity.setShaderParameters(null);
		}
	}

}
