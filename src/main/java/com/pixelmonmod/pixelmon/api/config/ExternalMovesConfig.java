/*
 * Binds the Move Skill switches and the Forage chance to external_moves.yml through the
 * Configurate object mapper, with field initializers as defaults. It has three read-only getters
 * and no setters.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/external_moves.yml")
public class ExternalMovesConfig extends AbstractYamlConfig {
    @Comment("Whether or not players are able to use Move Skills.\n")
    private boolean allowExternalMoves = true;

	/**
	 * A separate flag from allowExternalMoves that covers just the six skills named in its text.
	 * Both default to true.
	 */
	@Comment("Whether or not players are allowed to use the following Move Skills:\n"
			+ "  - cut\n"
			+ "  - dig\n"
			+ "  - explode\n"
			+ "  - light fire\n"
			+ "  - rock smash\n"
			+ "  - thunder bolt\n")
    private boolean allowDestructiveExternalMoves = true;

    /**
     * A float with a default of 0.95. The text says higher means better odds, and no bound is
     * declared on the field.
     */
    @Comment("Higher values for better chances of obtaining item with Forage.\n")
    private float forageChance = 0.95f;

	public boolean isAllowExternalMoves() {
		return this.allowExternalMoves;
	}

	public boolean isAllowDestructiveExternalMoves() {
		return this.allowDestructiveExternalMoves;
	}

	public float getForageChance() {
		return this.forageChance;
	}
}
