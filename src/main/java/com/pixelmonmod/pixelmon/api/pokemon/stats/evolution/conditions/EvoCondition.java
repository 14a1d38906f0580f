/*
 * Base of every evolution condition. Each kind is registered under its JSON name in a static map
 * that the adapter reads. Each instance keeps that name in evoConditionType and answers passes for
 * either a live entity or a stored Pokemon. Evolution.canEvolve needs every condition in its list
 * to pass, and getDescription builds a translation key from the same name.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * One condition of an evolution. In species JSON a condition is an object whose
 * "evoConditionType" names the kind (see {@link #evoConditionTypes}); its other keys fill the
 * fields of that kind.
 */
public abstract class EvoCondition {

    /**
     * Keys are the strings that appear as "evoConditionType" in JSON. A kind missing here makes
     * reading fail with an unknown-condition error, and a later put under an existing key replaces
     * the earlier class.
     */
    public static final Map<String, Class<? extends EvoCondition>> evoConditionTypes = Maps.newHashMap();

    static {
        evoConditionTypes.put("healthAbsence", AbsenceOfHealthCondition.class);
        evoConditionTypes.put("biome", BiomeCondition.class);
        evoConditionTypes.put("blocksWalkedOutsideBall", BlocksWalkedOutsideBallCondition.class);
        evoConditionTypes.put("chance", ChanceCondition.class);
        evoConditionTypes.put("friendship", FriendshipCondition.class);
        evoConditionTypes.put("gender", GenderCondition.class);
        evoConditionTypes.put("gimmighoulCoins", GimmighoulCoinCondition.class);
        evoConditionTypes.put("hasPalette", HasPaletteCondition.class);
        evoConditionTypes.put("heldItem", HeldItemCondition.class);
        evoConditionTypes.put("insideBattle", InBattleLevelCondition.class);
        evoConditionTypes.put("invert", InvertCondition.class);
        evoConditionTypes.put("isBurning", IsBurningCondition.class);
        evoConditionTypes.put("pokemonLevel", LevelCondition.class);
        evoConditionTypes.put("moonPhase", MoonPhaseCondition.class);
        evoConditionTypes.put("move", MoveCondition.class);
        evoConditionTypes.put("moveType", MoveTypeCondition.class);
        evoConditionTypes.put("moveUses", MoveUsesCondition.class);
        evoConditionTypes.put("nature", NatureCondition.class);
        evoConditionTypes.put("nuggets", NuggetCondition.class);
        evoConditionTypes.put("party", PartyCondition.class);
        evoConditionTypes.put("potionEffect", PotionEffectCondition.class);
        evoConditionTypes.put("recoil", RecoilCondition.class);
        evoConditionTypes.put("shiny", ShinyCondition.class);
        evoConditionTypes.put("statRatio", StatRatioCondition.class);
        evoConditionTypes.put("status", StatusPersistCondition.class);
        evoConditionTypes.put("time", TimeCondition.class);
        evoConditionTypes.put("weather", WeatherCondition.class);
        evoConditionTypes.put("withinStructure", WithinStructureCondition.class);
    }

    /**
     * Set once by the subclass constructor. Because it is an ordinary field, it is also written
     * out when a condition is serialized.
     */
    public final String evoConditionType;

    protected EvoCondition(String evoConditionType) {
        this.evoConditionType = evoConditionType;
    }

    /**
     * Both overloads must be given: Evolution.canEvolve calls the entity form for an entity and
     * the Pokemon form for a Pokemon, stopping at the first condition that fails.
     */
    public abstract boolean passes(PixelmonEntity pixelmon);

    public abstract boolean passes(Pokemon pokemon);

    public MutableComponent getDescription() {
        // The name is lower-cased, so "pokemonLevel" gives the key
        // pixelmon.evolution.conditions.pokemonlevel.
        return Component.m_237115_("pixelmon.evolution.conditions." + this.evoConditionType.toLowerCase());
    }
}
