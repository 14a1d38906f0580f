/*
 * Binds the bed healing and passive healing settings to healing.yml through the Configurate object
 * mapper, with each field initializer as the default. The passive values are per-step chances, a
 * step count per HP and a healing cap, each exposed by a plain getter with no setters.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/healing.yml")
public class HealingConfig extends AbstractYamlConfig {

	@Comment("Whether or not beds will fully heal Pokémon when slept in.\n")
	private boolean bedsHealPokemon = true;

	@Comment("Whether to passively heal party Pokémon over time or not.\n")
	private boolean usePassiveHealer = true;

	/**
	 * A float chance with a default of 0.001. No bound is declared, so the range it is read in
	 * depends on the code that rolls it.
	 */
	@Comment("Chance to passively revive a knocked out party Pokémon with each step.\n")
	private float chanceToRevivePassively = 0.001f;

	/**
	 * Its default of 0.005 is five times the revive chance, so status cures are set to occur more
	 * often than revives.
	 */
	@Comment("Chance to passively heal status effects from a party Pokémon with each step.\n")
	private float chanceToHealStatusPassively = 0.005f;

	/**
	 * At the default of 75 steps per HP, restoring 20 HP takes 20 × 75 = 1500 steps.
	 */
	@Comment("Number of steps after which to heal 1 HP from a party Pokémon.\n")
	private int stepsToHealHealthPassively = 75;

	/**
	 * Stored as a fraction, 0.25 by default, rather than as the number 25, despite the word
	 * "percentage" in its name and text.
	 */
	@Comment("Percentage of maximum health that the passive heal can go up to.\n")
	private float passiveHealingMaxHealthPercentage = 0.25f;

	public boolean isBedsHealPokemon() {
		return bedsHealPokemon;
	}

	public boolean isUsePassiveHealer() {
		return usePassiveHealer;
	}

	public float getChanceToRevivePassively() {
		return chanceToRevivePassively;
	}

	public float getChanceToHealStatusPassively() {
		return chanceToHealStatusPassively;
	}

	public int getStepsToHealHealthPassively() {
		return stepsToHealHealthPassively;
	}

	public float getPassiveHealingMaxHealthPercentage() {
		return this.passiveHealingMaxHealthPercentage;
	}

}
