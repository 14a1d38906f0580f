/*
 * Holds battle settings mapped from the YAML file at the annotated path, with each field's
 * initializer giving its default and one getter per field. The settings cover AI modes per battle
 * kind, experience and end-of-battle rules, money multipliers, catch combo tiers, and whether
 * overworld weather carries into each kind of battle. The getters return the fields directly, so
 * the list getters hand out the config's own mutable lists.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleAIMode;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;

import java.util.List;

@ConfigSerializable
@ConfigPath("config/pixelmon/battle.yml")
public class BattleConfig extends AbstractYamlConfig {

    // AI Difficulty
    private BattleAIMode battleAIWild = BattleAIMode.RANDOM;
    /**
     * Wild, boss and trainer battles each take their own mode; the defaults go from RANDOM for
     * wild battles, through AGGRESSIVE for bosses, to TACTICAL for trainers.
     */
    private BattleAIMode battleAIBoss = BattleAIMode.AGGRESSIVE;
    private BattleAIMode battleAITrainer = BattleAIMode.TACTICAL;

    private boolean multiplePhotosOfSamePokemon = true;
    private boolean relaxedBattleGimmickRules = true;
    private float battleMusicVolume = 1.0f;

    // Battle Rules
    private boolean allowPVPExperience = true;
    private boolean allowTrainerExperience = true;
    private boolean returnHeldItems = true;
    /**
     * The default ForceBattleEndResult is WINNER.
     */
    private ForceBattleEndResult forceEndBattleResult = ForceBattleEndResult.WINNER;
    /**
     * Both are floats with a default of 1.0.
     */
    private float expModifier = 1.0f;
    private float synchronizeChance = 1.0f;

    // Happy Hour
    private boolean allowHappyHour = true;
    /**
     * This multiplier is an int with default 2, while the Pay Day and G-Max Gold Rush multipliers
     * below are doubles with defaults 5 and 100.
     */
    private int happyHourMultiplier = 2;

    // Pay Day
    private boolean allowPayDay = true;
    private double payDayMultiplier = 5;

    // G-Max Move Gold Rush
    private boolean allowGMaxGoldRush = true;
    private double gMaxGoldRushMultiplier = 100;

    // Amulet Coin
    private boolean allowAmuletCoin = true;
    /**
     * This is an int with default 2, the same as the Happy Hour multiplier.
     */
    private int amuletCoinMultiplier = 2;

    // Additional Values
    private int pickupRate = 10;

    //Catch Combo Feature
    private boolean allowCatchCombo = true;
    /**
     * The default thresholds are 0, 10, 20, 30 and 40, in ascending order.
     */
    private List<Integer> catchComboThresholds = Lists.newArrayList(0, 10, 20, 30, 40);
    /**
     * The exp bonus, shiny modifier and perfect IV lists each hold six default entries. Exp
     * bonuses rise from 1.0 to 3.0, shiny modifiers from 1.0 to 2.2, and perfect IV counts from 0
     * to 4.
     */
    private List<Float> catchComboExpBonuses = Lists.newArrayList(1.0f, 1.1f, 1.5f, 2f, 2.5f, 3f);
    private List<Float> catchComboShinyModifiers = Lists.newArrayList(1.0f, 1.0f, 1.4f, 1.8f, 2.2f, 2.2f);
    private List<Integer> catchComboPerfectIVs = Lists.newArrayList(0, 0, 2, 3, 4, 4);

    /**
     * It is off by default, unlike most boolean settings here.
     */
    private boolean scaleGrassBattles = false;

    /**
     * By default overworld weather carries into wild and trainer battles but not into PvP or raid
     * battles.
     */
    private boolean overworldWeatherAffectsWildBattleWeather = true;

    private boolean overworldWeatherAffectsTrainerBattleWeather = true;

    private boolean overworldWeatherAffectsPvPBattleWeather = false;

    private boolean overworldWeatherAffectsRaidBattleWeather = false;

    /**
     * This flag is separate from the per-kind flags above and defaults to true.
     */
    private boolean overworldWeatherCanChangeBattleWeatherDuringBattle = true;

    //region Getters

    public BattleAIMode getBattleAIWild() {
        return battleAIWild;
    }

    public BattleAIMode getBattleAIBoss() {
        return battleAIBoss;
    }

    public BattleAIMode getBattleAITrainer() {
        return battleAITrainer;
    }

    public boolean isMultiplePhotosOfSamePokemon() {
        return multiplePhotosOfSamePokemon;
    }

    public boolean isRelaxedBattleGimmickRules() {
        return relaxedBattleGimmickRules;
    }

    public float getBattleMusicVolume() {
        return battleMusicVolume;
    }

    public boolean isAllowPVPExperience() {
        return allowPVPExperience;
    }

    public boolean isAllowTrainerExperience() {
        return allowTrainerExperience;
    }

    public boolean isReturnHeldItems() {
        return returnHeldItems;
    }

    public ForceBattleEndResult getForceEndBattleResult() {
        return forceEndBattleResult;
    }

    public float getExpModifier() {
        return expModifier;
    }

    public float getSynchronizeChance() {
        return synchronizeChance;
    }

    public boolean isAllowHappyHour() {
        return allowHappyHour;
    }

    public int getHappyHourMultiplier() {
        return happyHourMultiplier;
    }

    public boolean isAllowPayDay() {
        return allowPayDay;
    }

    public double getPayDayMultiplier() {
        return payDayMultiplier;
    }

    public boolean isAllowGMaxGoldRush() {
        return allowGMaxGoldRush;
    }

    public double getgMaxGoldRushMultiplier() {
        return gMaxGoldRushMultiplier;
    }

    public boolean isAllowAmuletCoin() {
        return allowAmuletCoin;
    }

    public int getAmuletCoinMultiplier() {
        return amuletCoinMultiplier;
    }

    public int getPickupRate() {
        return pickupRate;
    }

    public boolean isAllowCatchCombo() {
        return allowCatchCombo;
    }

    public List<Integer> getCatchComboThresholds() {
        // Returns the field's own list, so a caller that changes it changes this config's values;
        // the same holds for the other list getters below.
        return catchComboThresholds;
    }

    public List<Float> getCatchComboExpBonuses() {
        return catchComboExpBonuses;
    }

    public List<Float> getCatchComboShinyModifiers() {
        return catchComboShinyModifiers;
    }

    public List<Integer> getCatchComboPerfectIVs() {
        return catchComboPerfectIVs;
    }

    public boolean isScaleGrassBattles() {
        return scaleGrassBattles;
    }

    public boolean isOverworldWeatherAffectsWildBattleWeather() {
        return overworldWeatherAffectsWildBattleWeather;
    }

    public boolean isOverworldWeatherAffectsTrainerBattleWeather() {
        return overworldWeatherAffectsTrainerBattleWeather;
    }

    public boolean isOverworldWeatherAffectsPvPBattleWeather() {
        return overworldWeatherAffectsPvPBattleWeather;
    }

    public boolean isOverworldWeatherAffectsRaidBattleWeather() {
        return overworldWeatherAffectsRaidBattleWeather;
    }

    public boolean isOverworldWeatherCanChangeBattleWeatherDuringBattle() {
        return overworldWeatherCanChangeBattleWeatherDuringBattle;
    }

    //endregion
}
