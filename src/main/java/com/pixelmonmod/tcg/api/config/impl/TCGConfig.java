/*
 * Holds tunable values for card essence, the card shop, trader limits and the saved UI scale,
 * bound to the YAML file named in the annotation. Besides plain getters, two methods roll random
 * numbers: one decides whether a random tick grants essence, the other turns a fractional essence
 * amount into a whole drop.
 */
package com.pixelmonmod.tcg.api.config.impl;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;

@ConfigSerializable
@ConfigPath("config/pixelmon/tcg.yml")
public class TCGConfig extends AbstractYamlConfig {
	private int essenceRadius = 30;
	private double essencePerKnockout = 1.5;
	private double rarePokemonEssenceModifier = 3.75;
	private double randomTickEssenceGainChance = 0.5;
	private boolean generateCosmeticsInCardShop = true;
	private int maxTradesPerTrader = 12;
	private int essenceToFillJar = 100;
	private int savedUIScale = -1;

	public double getEssencePerKnockout() {
		return essencePerKnockout;
	}

	public double getRarePokemonEssenceModifier() {
		return rarePokemonEssenceModifier;
	}

	public double getEssenceRadius() {
		return essenceRadius;
	}

	public double getRandomTickEssenceGainChance() {
		return randomTickEssenceGainChance;
	}

	public boolean shouldRandomTickGainEssence() {
		// With the default chance of 0.5, roughly half of the calls return true.
		return RandomHelper.getRandom().m_188500_() < randomTickEssenceGainChance;
	}

	public int getEssenceToFillJar() {
		return essenceToFillJar;
	}

	public int getSavedUIScale() {
		return savedUIScale;
	}

	public void setSavedUIScale(int savedUIScale) {
		this.savedUIScale = savedUIScale;
	}

	public int getEssenceDropped(boolean rare) {
		double amount = this.essencePerKnockout * (rare ? this.rarePokemonEssenceModifier : 1D);
		double amountFloor = Math.floor(amount);
		// The fractional part becomes the chance of one extra point. Example: 1.5 per knockout
		// times 3.75 for a rare Pokémon gives 5.625, so the result is 5, plus 1 with chance 0.625.
		// A common knockout gives 1 or 2 with equal odds.
		return (int) (amountFloor + (RandomHelper.getRandom().m_188500_() < amount - amountFloor ? 1 : 0));
	}

	public boolean shouldGenerateCosmeticsInCardShop() {
		return generateCosmeticsInCardShop;
	}

	public int getMaxTradesPerTrader() {
		return maxTradesPerTrader;
	}
}
