/*
 * Boolean Pokemon requirement for the black-and-white shader, parsed under the keys
 * "blackandwhite" or "b&w". isDataMatch compares the persistent "SHADER" string, ignoring case,
 * with "pixelmon:black_and_white" against the wanted value. applyData writes that id when true and
 * calls m_128473_ on "SHADER" when false. applyMinecraft runs applyData on the entity's Pokemon
 * first, then sets or nulls the entity's shader parameters, so the stored data and the rendering
 * agree.
 */
package com.pixelmonmod.api.pokemon.requirement.impl.shader;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class BlackAndWhiteShaderRequirement extends AbstractBooleanPokemonRequirement {

	private static final Set<String> KEYS = Sets.newHashSet("blackandwhite", "b&w");

	public BlackAndWhiteShaderRequirement() {
		super(KEYS);
	}

	public BlackAndWhiteShaderRequirement(boolean value) {
		super(KEYS, value);
	}

	@Override
	public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
		// No Boolean is rejected; each parsed value builds a new instance holding it.
		return ParseAttempt.success(new BlackAndWhiteShaderRequirement(value));
	}

	@Override
	public boolean isDataMatch(Pokemon pixelmon) {
		// A Pokemon with no "SHADER" entry matches only when the shader is not wanted.
		if (!pixelmon.getPersistentData().m_128441_("SHADER")) {
			return !value;
		}
		// Example: "PIXELMON:BLACK_AND_WHITE" with value true gives true == true, a match;
		// "pixelmon:cel" with true gives false == true, no match, but with false it matches.
		return pixelmon.getPersistentData().m_128461_("SHADER").equalsIgnoreCase("pixelmon:black_and_white") == value;
	}

	@Override
	public void applyData(Pokemon pixelmon) {
		if (!value) {
			pixelmon.getPersistentData().m_128473_("SHADER");
		} else {
			pixelmon.getPersistentData().m_128359_("SHADER", "pixelmon:black_and_white");
		}
	}

	@Override
	public void applyMinecraft(PixelmonEntity entity) {
		applyData(entity.getPokemon());
		// False takes the shader off the entity too, as applyData took it off the data.
		if (!value) {
			entity.setShaderParameters(null);
			return;
		}
		entity.setShaderParameters(ShaderParameters.builder()
				.full()
				.texture()
				.onlyShader()
				.id(ResourceLocationHelper.pixelmon("black_and_white"))
				.build());
	}

}
