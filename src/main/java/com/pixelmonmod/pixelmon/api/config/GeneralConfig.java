/*
 * Binds the general gameplay settings to config.yml through the Configurate object mapper, with
 * each field initializer as the default. Some numeric fields carry @ConfigSetting minimums for the
 * config UI. Most methods simply return a field. usesGen8Features combines the two dimension lists
 * to decide, per dimension key, whether Gen 8 features apply. One setter, for the hammer
 * multiplier, lets code change that value in memory after loading.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.ui.ConfigSetting;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.api.util.helpers.JavaHelper;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

@ConfigSerializable
@ConfigPath("config/pixelmon/config.yml")
public class GeneralConfig extends AbstractYamlConfig {

	@Comment("Whether or not the player can nickname owned Pokémon. On a server, this will prevent nicknames from being visible to other players.\n")
	private boolean allowPokemonNicknames = true;

	@Comment("Whether or not Apricorns can be planted by players. This does not remove existing Apricorn trees or prevent natural Apricorn tree generation.\n")
	private boolean allowPlanting = true;

	@Comment("Whether or not cloning machines can be crafted and used. Disabling this setting prevents Mewtwo from being legitimately obtainable.\n")
	private boolean cloningMachineEnabled = true;

	@Comment("Sets The number of times a Azelf, Mesprit and Uxie can enchant a ruby.\n")
	@ConfigSetting(minValue = 0)
	private int lakeTrioMaxEnchants = 3;

	@Comment("Whether or not Minecraft time will sync to real time (as defined by the machine's system time).\n")
	private boolean useSystemTimeForWorldTime = false;

	/**
	 * Counted in seconds with a default of 30. It has no declared minimum, and its own comment
	 * ties it to useSystemTimeForWorldTime being enabled.
	 */
	@Comment("How often Minecraft time will sync to real time (in seconds) if real time syncing is enabled.\n")
	private int timeUpdateInterval = 30;

	@Comment("The maximum level that a Pokémon can be.\n")
	@ConfigSetting(minValue = 1)
	private int maxLevel = 100;

	@Comment("Whether or not players will automatically have a Mega ring.\n")
	private boolean alwaysHaveMegaRing = false;

	@Comment("Whether or not players will automatically have a Dynamax band.\n")
	private boolean alwaysHaveDynamaxBand = false;

	/**
	 * A default of 30 gives a 1 in 30 chance. The value -1 is the documented off switch, and no
	 * minimum is declared.
	 */
	@Comment("The chance of obtaining a Sir Doofus III from catching a Bidoof with a Luxury Ball. (1/x chance, -1 to disable)\n")
	private int chanceToGetSpecialBidoof = 30;

	/**
	 * Held as a plain string with the default "gen8". It is not checked against a list of known
	 * values here.
	 */
	@Comment("Determines the catch formula used in the official game of that generation.\n")
	private String fallbackCaptureMethod = "gen8";

	/**
	 * Declares a minimum of 1, so a multiplier of 1 is the smallest documented loss per use. The
	 * default is 3.
	 */
	@Comment("Multiplier of durability loss for each use of the hammer.\n")
	@ConfigSetting(minValue = 1)
	private int hammerDurabilityLossMultiplier = 3;

	/**
	 * Empty by default. Through usesGen8Features, this makes every dimension count as Gen 8 until
	 * entries are added.
	 */
	@Comment("Which dimensions use Gen 7 features (eg. Mega Bosses). Any other dimension will use Gen 8 (eg. Max Raids).\n")
	private List<String> oldGenDimensions = Lists.newArrayList();

	/**
	 * Entries are namespace:path strings, and they must match the dimension key text exactly for
	 * usesGen8Features to find them.
	 */
	@Comment("Which dimensions use both Gen 7 and Gen 8 features. Overrides other options that would affect this otherwise.\n")
	private List<String> bothGenDimensions = Lists.newArrayList(
			"pixelmon:ultra_space",
			"pixelmon:drowned",
			"minecraft:overworld",
			"minecraft:the_nether",
			"minecraft:the_end"
	);

	@Comment("Height of Dynamax and Gigantamax in blocks.\n")
	private float dynamaxSize = 15.0f;

	@Comment("Whether berry juices can be crafted in the infuser or not.\n")
	private boolean berryJuiceCrafting = true;

	@Comment("If enabled, Poké Gifts will remain after players claim them, but each Poké Gift can only be claimed once per player. If disabled, claiming a Poké Gift will cause it to disappear.\n")
	private boolean pokeGiftReusable = false;

	@Comment("The maximum distance that two elevators can link together at.\n")
	private int elevatorSearchRange = 10;

	@Comment("Whether or not players will pick their starter Pokémon immediately upon entering a world.\n")
	private boolean starterOnJoin = true;

	/**
	 * Computed from JavaHelper.isAndroid() when the object is built, so the default is false on
	 * Android and true elsewhere.
	 */
	@Comment("If the discord rich presence should be enabled\n")
	private boolean useDiscordRichPresence = !JavaHelper.isAndroid();

	public int getHammerDurabilityLossMultiplier() {
		return this.hammerDurabilityLossMultiplier;
	}

	/**
	 * Assigns the value as passed, and later calls to getHammerDurabilityLossMultiplier return it.
	 */
	public void setHammerDurabilityLossMultiplier(int hammerDurabilityLossMultiplier) {
		this.hammerDurabilityLossMultiplier = hammerDurabilityLossMultiplier;
	}

	public boolean isAllowPokemonNicknames() {
		return allowPokemonNicknames;
	}

	public boolean isAllowPlanting() {
		return this.allowPlanting;
	}

	public boolean isCloningMachineEnabled() {
		return this.cloningMachineEnabled;
	}

	public int getLakeTrioMaxEnchants() {
		return lakeTrioMaxEnchants;
	}

	public boolean isUseSystemTimeForWorldTime() {
		return this.useSystemTimeForWorldTime;
	}

	public int getTimeUpdateInterval() {
		return this.timeUpdateInterval;
	}

	public int getMaxLevel() {
		return this.maxLevel;
	}

	public boolean isAlwaysHaveMegaRing() {
		return this.alwaysHaveMegaRing;
	}

	public boolean isAlwaysHaveDynamaxBand() {
		return this.alwaysHaveDynamaxBand;
	}

	public int getChanceToGetSpecialBidoof() {
		return this.chanceToGetSpecialBidoof;
	}

	public List<String> getOldGenDimensions() {
		return this.oldGenDimensions;
	}

	public List<String> getBothGenDimensions() {
		return this.bothGenDimensions;
	}

	public float getDynamaxSize() {
		return this.dynamaxSize;
	}

	public boolean isBerryJuiceCrafting() {
		return this.berryJuiceCrafting;
	}

	public boolean isPokeGiftReusable() {
		return this.pokeGiftReusable;
	}

	public int getElevatorSearchRange() {
		return this.elevatorSearchRange;
	}

	/**
	 * Returns true if the dimension's identifier string is in bothGenDimensions, or if it is
	 * absent from oldGenDimensions. It returns false only for a dimension listed as old and not
	 * listed as both. For example, "minecraft:overworld" stays true even if it is added to the old
	 * list, because it is in the both list by default. An unlisted "pixelmon:custom" is true
	 * unless it is added to oldGenDimensions.
	 */
	public boolean usesGen8Features(ResourceKey<Level> dimension) {
		return this.getBothGenDimensions().contains(dimension.m_135782_().toString())
				|| !this.getOldGenDimensions().contains(dimension.m_135782_().toString());
	}

	public boolean isStarterOnJoin() {
		return this.starterOnJoin;
	}

	public String getFallbackCaptureMethod() {
		return this.fallbackCaptureMethod;
	}

	public boolean isUseDiscordRichPresence() {
		return this.useDiscordRichPresence;
	}
}
