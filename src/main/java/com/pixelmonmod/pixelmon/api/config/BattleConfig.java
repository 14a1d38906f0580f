/*
 * Gathers battle settings loaded from config/pixelmon/battle.yml through the object-mapping
 * annotations: AI modes, experience and money multipliers, catch-combo tables, weather links, and
 * the rules for leaving an active battle. Each @Comment string is emitted above its key and each
 * field initializer supplies the default. The class holds no logic, and its getters return the
 * stored values as they stand. The four catch-combo lists are read together: the threshold list
 * splits combo counts into ranges, and the other three hold one value per range.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleAIMode;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.List;

@ConfigSerializable
@ConfigPath("config/pixelmon/battle.yml")
public class BattleConfig extends AbstractYamlConfig {

    /**
     * Each AI field takes one BattleAIMode constant, written in the YAML by its name. The defaults
     * rise by kind of opponent: RANDOM for wild Pokémon, AGGRESSIVE for bosses and TACTICAL for
     * trainers.
     */
    @Comment("The type of battle AI that the wild Pokemon will use. The options are:\n" +
            " - RANDOM - The pokemon will use moves randomly\n" +
            " - AGGRESSIVE - The pokemon will use the move that will deal the most damage, and avoid status moves\n" +
            " - TACTICAL - The pokemon will know ho wot use status moves with offensive moves\n" +
            " - ADVANCED - The pokemon will do everything from tactical and also know when to switch\n")
    private BattleAIMode battleAIWild = BattleAIMode.RANDOM;

    @Comment("The type of battle AI that the boss pokemon will use. The options are:\n" +
            " - RANDOM - The pokemon will use moves randomly\n" +
            " - AGGRESSIVE - The pokemon will use the move that will deal the most damage, and avoid status moves\n" +
            " - TACTICAL - The pokemon will know ho wot use status moves with offensive moves\n" +
            " - ADVANCED - The pokemon will do everything from tactical and also know when to switch\n")
    private BattleAIMode battleAIBoss = BattleAIMode.AGGRESSIVE;

    @Comment("The type of battle AI that the naturally spawning trainers will use. The options are:\n" +
            " - RANDOM - The trainer will use moves randomly\n" +
            " - AGGRESSIVE - The trainer will use the move that will deal the most damage, and avoid status moves\n" +
            " - TACTICAL - The trainer will know ho wot use status moves with offensive moves\n" +
            " - ADVANCED - The trainer will do everything from tactical and also know when to switch\n")
    private BattleAIMode battleAITrainer = BattleAIMode.TACTICAL;

    @Comment("Determines if the player can take multiple photos of a single pokemon\n")
    private boolean multiplePhotosOfSamePokemon = true;

    @Comment("Whether which battle gimmick can be used is determined purely by band chosen\n")
    private boolean relaxedBattleGimmickRules = true;

    @Comment("Volume of the music that is played during battles\n")
    private float battleMusicVolume = 1.0f;

    @Comment("Whether or not Pokémon can gain experience when battling other players\n")
    private boolean allowPVPExperience = true;

    @Comment("Whether or not NPC Trainers' Pokémon award experience upon defeat\n")
    private boolean allowTrainerExperience = true;

    @Comment("If enabled, consumable held items used up during player vs. player battles will be restored when the battle ends\n")
    private boolean returnHeldItems = true;

    /**
     * Takes one ForceBattleEndResult constant by name. Of the three listed modes, WINNER, the
     * default, is the one that compares the sides' remaining Pokémon and HP.
     */
    @Comment("This setting determines what will occur if a battle is ended without a proper conclusion (e.g., too many errors in battle, player death while in battle).\n" +
            "Determining an official winner and loser only matters for certain aspects, such as the /pokestats command,\n" +
            "NPC Trainers that give items upon defeat, or Pixelmon sidemods that manipulate battle wins and losses.\n" +
            "The Different Modes are as Follows:\n" +
            "  - WINNER - A winner will be chosen based on which battler has more pokemon remaining, of which has the most HP remaining on their team\n" +
            "  - DRAW - The battle gets declared as a draw\n" +
            "  - ABNORMAL - The battle is considered to have ended abnormally\n")
    private ForceBattleEndResult forceEndBattleResult = ForceBattleEndResult.WINNER;

    /**
     * With the default 1.0, gains stay as they are; a value of 2.0 would turn 120 experience into
     * 240.
     */
    @Comment("Multiplier for experience gained in Pokémon battles\n")
    private float expModifier = 1.0f;

    /**
     * The leading tabs in this text are copied into the YAML comment as they are. The value is a
     * fraction, so 0.25 gives one chance in four.
     */
    @Comment("\t\t\tChance for Synchronize to sync nature on battle start. (1 is 100% chance, 0.5 is 50% chance)\n")
    private float synchronizeChance = 1.0f;

    @Comment("Whether Happy Hour will award PokéDollars when used\n")
    private boolean allowHappyHour = true;

    /**
     * A whole-number factor; with the default 2, a reward of 500 PokéDollars becomes 1000.
     */
    @Comment("The multiplier for how many PokéDollars will be awarded by using Happy Hour (2.0 = 2x Multiplier)\n")
    private int happyHourMultiplier = 2;

    @Comment("Whether Pay Day will award extra PokéDollars when used\n")
    private boolean allowPayDay = true;

    /**
     * A double, so fractional factors such as 1.5 can be set; the default 5.0 turns 100
     * PokéDollars into 500.
     */
    @Comment("The multiplier for how many PokéDollars will be awarded by using Pay Day (5.0 = 5x Multiplier)\n")
    private double payDayMultiplier = 5.0D;

    @Comment("If G-Max Gold Rush will award extra PokéDollars when used.\n")
    private boolean allowGMaxGoldRush = true;

    /**
     * The default 100 is far above the other money multipliers: 10 PokéDollars from the move would
     * become 1000.
     */
    @Comment("The multiplier for how many PokéDollars will be awarded by using G-Max Gold Rush\n")
    private double gMaxGoldRushMultiplier = 100D;

    @Comment("Whether Amulet Coin will award double PokéDollars when used.\n")
    private boolean allowAmuletCoin = true;

    /**
     * Whole-number factor like the Happy Hour one; a setting of 1 multiplies the award by one and
     * so leaves it unchanged.
     */
    @Comment("The multiplier for how many PokéDollars will be awarded by using Amulet Coin (2.0 = 2x Multiplier)\n")
    private int amuletCoinMultiplier = 2;

    /**
     * Read as a one-in-x chance: the default 10 works out to 10%, and 4 would give 25%.
     */
    @Comment("The rate (1/x) that Pickup will collect special drops at. 0 disables this.\n")
    private int pickupRate = 10;

    /**
     * When false, every capture uses the first range, so the first entry of each per-threshold
     * list applies. With the defaults that is 1.0 experience, 1.0 shiny and 0 perfect IVs, which
     * means no bonus.
     */
    @Comment("Allows chaining catches to get bonus exp, higher shiny and perfect iv rates. If false, all captures use the first threshold listed.\n")
    private boolean allowCatchCombo = true;

    /**
     * Five ascending cut-offs make six ranges, so each list below holds six entries, one per
     * range, in the same order. Tracing the defaults, a combo of 25 is above 20 and at most 30, so
     * it falls in the fourth range, 21-30.
     */
    @Comment("Catch Combos count thresholds at which the effects of the combo change. Default values give the combo ranges 0, 1-10, 11-20, 21-30, 31-40, and 41+.\n")
    private List<Integer> catchComboThresholds = Lists.newArrayList(0, 10, 20, 30, 40);

    /**
     * Entries pair with the ranges by position: the combo of 25 in the fourth range gets 2.0,
     * while a combo of 0 gets 1.0.
     */
    @Comment("Catch Combos exp bonuses per threshold.\n")
    private List<Float> catchComboExpBonuses = Lists.newArrayList(1.0f, 1.1f, 1.5f, 2.0f, 2.5f, 3.0f);

    /**
     * Same pairing as the experience list. The last two entries are both 2.2, so combos from 31
     * upward share one shiny modifier.
     */
    @Comment("Catch Combos shiny modifiers per threshold.\n")
    private List<Float> catchComboShinyModifiers = Lists.newArrayList(1.0f, 1.0f, 1.4f, 1.8f, 2.2f, 2.2f);

    /**
     * The first two ranges give no perfect IVs, and combos of 31 or more stay at 4.
     */
    @Comment("Catch Combos perfect IVs per threshold.\n")
    private List<Integer> catchComboPerfectIVs = Lists.newArrayList(0, 0, 2, 3, 4, 4);

    @Comment("Whether or not the levels Pokémon found in Pixelmon grass will scale to the level of the player's highest-leveled Pokémon.\n")
    private boolean scaleGrassBattles = false;

    /**
     * The four start-of-battle weather flags are split by kind of battle. By default, wild and
     * trainer battles follow the Overworld, while PvP and raid battles do not.
     */
    @Comment("Whether a battle with a wild Pokémon should start with its weather reflecting the weather of Minecraft's Overworld.\n")
    private boolean overworldWeatherAffectsWildBattleWeather = true;

    @Comment("Whether a battle with a NPC Trainer should start with its weather reflecting the weather of Minecraft's Overworld.\n")
    private boolean overworldWeatherAffectsTrainerBattleWeather = true;

    @Comment("Whether a PvP battle should start with its weather reflecting the weather of Minecraft's Overworld.\n")
    private boolean overworldWeatherAffectsPvPBattleWeather = false;

    @Comment("Whether a raid battle should start with its weather reflecting the weather of Minecraft's Overworld.\n")
    private boolean overworldWeatherAffectsRaidBattleWeather = false;

    /**
     * Separate from the four flags above: this one covers weather changes after the battle has
     * begun, not its starting weather.
     */
    @Comment("Whether Minecraft's weather in the Overworld should change battle weather during the battle,\n" +
            "not just at the beginning of the battle.\n" +
            "This shouldn't change battle weather that is created by players via an ability or move.\n")
    private boolean overworldWeatherCanChangeBattleWeatherDuringBattle = true;

    /**
     * The four movement flags follow the same split by kind of battle. By default only raid
     * battles keep players in the battle menu.
     */
    @Comment("Whether players can escape the battle menu during a PvP match\n" +
            "to walk around and do other actions without having to forfeit or win their battle.\n")
    private boolean playersCanMoveDuringPvPBattles = true;

    @Comment("Whether players can escape the battle menu during a wild Pokémon encounter\n" +
            "to walk around and do other actions without having to forfeit or win their battle.\n")
    private boolean playersCanMoveDuringWildBattles = true;

    @Comment("Whether players can escape the battle menu during a battle with an NPC trainer\n" +
            "to walk around and do other actions without having to forfeit or win their battle.\n")
    private boolean playersCanMoveDuringTrainerBattles = true;

    @Comment("Whether players can escape the battle menu during a Raid battle\n" +
            "to walk around and do other actions without having to forfeit or win their battle.\n")
    private boolean playersCanMoveDuringRaidBattles = false;

    /**
     * The limit is measured from the furthest battle Pokémon, while the warning distance below is
     * measured from any of them. With the defaults, the warning threshold of 20 sits below the
     * limit of 30.
     */
    @Comment("The maximum distance away from the (furthest) of the\n" +
            "Pokémon on the battlefield a player may travel before the battle is ended.\n")
    private int maxDistancePlayersCanMoveAwayFromBattles = 30;

    @Comment("The minimum distance away from any of the battle Pokémon\n" +
            "the player must be before the warning vignette is shown.\n")
    private int minDistanceBeforeWarningVignette = 20;

    /**
     * This and the next two getters return the loaded BattleAIMode for wild Pokémon, bosses and
     * trainers in that order.
     */
    public BattleAIMode getBattleAIWild() {
        return battleAIWild;
    }

    public BattleAIMode getBattleAIBoss() {
        return battleAIBoss;
    }

    public BattleAIMode getBattleAITrainer() {
        return battleAITrainer;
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

    /**
     * The lowercase g after "get" comes from the field name gMaxGoldRushMultiplier, so callers
     * must use this exact spelling.
     */
    public double getgMaxGoldRushMultiplier() {
        return gMaxGoldRushMultiplier;
    }

    public int getPickupRate() {
        return pickupRate;
    }

    public boolean isAllowCatchCombo() {
        return allowCatchCombo;
    }

    /**
     * This getter and the three after it return the lists held by this config, not copies, so a
     * caller that edits one changes the loaded setting.
     */
    public List<Integer> getCatchComboThresholds() {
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

    public boolean isPlayersCanMoveDuringPvPBattles() {
        return playersCanMoveDuringPvPBattles;
    }

    public boolean isPlayersCanMoveDuringWildBattles() {
        return playersCanMoveDuringWildBattles;
    }

    public boolean isPlayersCanMoveDuringTrainerBattles() {
        return playersCanMoveDuringTrainerBattles;
    }

    public boolean isPlayersCanMoveDuringRaidBattles() {
        return playersCanMoveDuringRaidBattles;
    }

    public int getMaxDistancePlayersCanMoveAwayFromBattles() {
        return maxDistancePlayersCanMoveAwayFromBattles;
    }

    public int getMinDistanceBeforeWarningVignette() {
        return minDistanceBeforeWarningVignette;
    }
}
