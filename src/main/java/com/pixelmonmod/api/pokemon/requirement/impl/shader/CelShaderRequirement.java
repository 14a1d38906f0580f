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

/**
 * Boolean requirement tied to the "SHADER" persistent-data entry holding the id "pixelmon:cel".
 */
public class CelShaderRequirement extends AbstractBooleanPokemonRequirement {

	private static final Set<String> KEYS = Sets.newHashSet("cel", "celshader", "celshaders");

	public CelShaderRequirement() {
		super(KEYS);
	}

	public CelShaderRequirement(boolean value) {
		super(KEYS, value);
	}

	@Override
	public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
		return ParseAttempt.success(new CelShaderRequirement(value));
	}

	@Override
	public boolean isDataMatch(Pokemon pixelmon) {
		// Without a "SHADER" entry only a false requirement matches.
		if (!pixelmon.getPersistentData().m_128441_("SHADER")) {
			return !value;
		}
		// Case is ignored, so "PIXELMON:CEL" also matches.
		return pixelmon.getPersistentData().m_128461_("SHADER").equalsIgnoreCase("pixelmon:cel") == value;
	}

	@Override
	public void applyData(Pokemon pixelmon) {
		// False deletes the shared "SHADER" entry, so it also clears a rainbow or black and white
		// shader.
		if (!value) {
			pixelmon.getPersistentData().m_128473_("SHADER");
		} else {
			pixelmon.getPersistentData().m_128359_("SHADER", "pixelmon:cel");
		}
	}

	@Override
	public void applyMinecraft(PixelmonEntity entity) {
		// Data is applied first, then, when true, the entity gets a full, texture-only shader with the
		// matching id.
		applyData(entity.getPokemon());
		if (value) {
			entity.setShaderParameters(ShaderParameters.builder()
					.full()
					.texture()
					.onlyShader()
					.id(ResourceLocationHelper.pixelmon("cel"))
					.build());
		} else {
			// False takes the shader off the entity too, as applyData took it off the data.
			entity.setShaderParameters(null);
		}
	}

}
