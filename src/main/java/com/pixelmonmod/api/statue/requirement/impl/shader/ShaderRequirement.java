/*
 * String requirement, keyed by "shader", whose value is a resource id naming any shader, with
 * "none" passed as the default to AbstractStringStatueRequirement. createInstance accepts a value
 * only when ResourceLocationHelper.of turns it into a non-null id. Applying writes the value under
 * the Pokemon's persistent "SHADER" key, the same key the boolean shader requirements look up. On
 * a statue it also sets shader parameters built from that id.
 */
package com.pixelmonmod.api.statue.requirement.impl.shader;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ShaderRequirement
		extends AbstractStringStatueRequirement
{

	private static final Set<String> KEYS = Sets.newHashSet("shader");
	private static final String DEFAULT_VALUE = "none";

	public ShaderRequirement()
	{
		super(KEYS, DEFAULT_VALUE);
	}

	public ShaderRequirement(String value)
	{
		super(KEYS, DEFAULT_VALUE, value);
	}

	@Override
	public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value)
	{
		// The id is checked at parse time; "pixelmon:rainbow" passes, and a string that of turns
		// into null yields an error instead of a requirement.
		ResourceLocation path = ResourceLocationHelper.of(value);
		if (path == null)
		{
			return ParseAttempt.error("Invalid shader: " + value);
		}
		return ParseAttempt.success(new ShaderRequirement(value));
	}

	@Override
	public boolean isDataMatch(Pokemon pixelmon)
	{
		return false;
	}

	@Override
	public boolean isMinecraftMatch(StatueEntity entity)
	{
		return false;
	}

	@Override
	public void applyData(Pokemon pixelmon)
	{
		// The raw string is stored as given, not the parsed id, and nothing is removed for any
		// value.
		pixelmon.getPersistentData().m_128359_("SHADER", value);
	}

	@Override
	public void applyMinecraft(StatueEntity entity)
	{
		applyData(entity.getPokemon());
		// The data is applied before the render parameters, and the id is parsed again from value
		// rather than kept from createInstance.
		entity.setShaderParameters(
				ShaderParameters.builder().full().texture().onlyShader().id(ResourceLocationHelper.of(value)).build());
	}

}
