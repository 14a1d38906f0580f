/*
 * Boolean Pokemon requirement for the rainbow shader, parsed under "rainbow", "rainbowshader" or
 * "rainbowshaders". The match compares the persistent "SHADER" string, ignoring case, with
 * "pixelmon:rainbow" and checks that result against the wanted value. applyData writes that id
 * when true and calls m_128473_ on "SHADER" when false. applyMinecraft applies the data to the
 * entity's Pokemon before touching the entity's shader parameters.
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

public class RainbowShaderRequirement extends AbstractBooleanPokemonRequirement {

	private static final Set<String> KEYS = Sets.newHashSet("rainbow", "rainbowshader", "rainbowshaders");

	public RainbowShaderRequirement() {
		super(KEYS);
	}

	public RainbowShaderRequirement(boolean value) {
		super(KEYS, value);
	}

	@Override
	public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
		return ParseAttempt.success(new RainbowShaderRequirement(value));
	}

	@Override
	public boolean isDataMatch(Pokemon pixelmon) {
		// A missing "SHADER" entry means no rainbow shader, so only a false requirement matches.
		if (!pixelmon.getPersistentData().m_128441_("SHADER")) {
			return !value;
		}
		// Example: "pixelmon:rainbow" with true matches; any other shader id matches only a false
		// requirement.
		return pixelmon.getPersistentData().m_128461_("SHADER").equalsIgnoreCase("pixelmon:rainbow") == value;
	}

	@Override
	public void applyData(Pokemon pixelmon) {
		if (!value) {
			pixelmon.getPersistentData().m_128473_("SHADER");
		} else {
			pixelmon.getPersistentData().m_128359_("SHADER", "pixelmon:rainbow");
		}
	}

	@Override
	public void applyMinecraft(PixelmonEntity entity) {
		applyData(entity.getPokemon());
		if (value) {
			// The builder's id is "rainbow" in the pixelmon namespace, the same id applyData just
			// stored, so the rendered shader and the saved "SHADER" value line up.
			entity.setShaderParameters(ShaderParameters.builder()
					.full()
					.texture()
					.onlyShader()
					.id(ResourceLocationHelper.pixelmon("rainbow"))
					.build());
		} else {
			// False takes the shader off the entity too, as applyData took it off the data.
			entity.setShaderParameters(null);
		}
	}

}
