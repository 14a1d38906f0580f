/*
 * Holds the curry cooking encounter settings read from the YAML file named in the annotation.
 * These cover encounter odds per curry rating, the score cutoffs for ratings, and how the spawned
 * Pokémon joins the party. Each getter hands back the stored object directly, so the returned map,
 * list and array are the same instances this config holds.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.adapter.PokeLootRateAdapter;
import com.pixelmonmod.pixelmon.api.config.adapter.PokemonSpecificationAdapter;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.data.Serializers;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ConfigSerializable
@ConfigPath("config/pixelmon/spawning/curry.yml")
@Serializers({PokeLootRateAdapter.class, PokemonSpecificationAdapter.class})
public class SpawningCurryConfig extends AbstractYamlConfig {

    // Built with double-brace initialization, an anonymous HashMap subclass filled in its instance
    // initializer. With 1/X odds, CHARIZARD at 4 means one chance in four and KOFFING at 100 means
    // one in a hundred.
    @Comment("The chance for a pokemon to join your team after cooking curry of a particular class. 1/X chance.\n")
    private Map<EnumCurryRating, Float> curryEncounterRates = new HashMap<EnumCurryRating, Float>() {{
        put(EnumCurryRating.KOFFING, 100f);
        put(EnumCurryRating.WOBBUFFET, 20f);
        put(EnumCurryRating.MILCERY, 7f);
        put(EnumCurryRating.COPPERAJAH, 5f);
        put(EnumCurryRating.CHARIZARD, 4f);
    }};

    // Four ascending cutoffs split scores into five bands; a score of 70, for example, lies above
    // 65 and below 100.
    @Comment("The cutoffs for ratings based on the minigame. The theoretical max score is 173, though in practice 150 is the highest most players can get.\n")
    private List<Integer> curryRatingCutoffs = Arrays.asList(40, 65, 100, 135);
    @Comment("Determines whether a pokemon spawned by cooking curry will start a battle or just join the party.\n")
    private boolean curryBattle = false;
    @Comment("Determines whether a pokemon spawned by cooking curry will have its nature match the flavor.\n")
    private boolean curryNatureSync = true;
    // Earlier names take precedence, so by default poke_ball is preferred over great_ball and
    // ultra_ball.
    @Comment("The pokeball types that curry spawns can use to join the party. This list is ordered, meaning that pokemon will prefer types listed first.\n")
    private String[] curryBallOrderedTypes = new String[]{"poke_ball", "great_ball", "ultra_ball"};        //Add any new Pokeballs here
    @Comment("Whether high class curry provides an IV boost to curry spawns.\n")
    private boolean ivBoost = true;

    public Map<EnumCurryRating, Float> getCurryEncounterRates() {
        return this.curryEncounterRates;
    }

    public List<Integer> getCurryRatingCutoffs() {
        return this.curryRatingCutoffs;
    }

    public boolean getCurryBattle() {
        return this.curryBattle;
    }

    // The getter name differs from the field; it returns curryNatureSync.
    public boolean getCurrySync() {
        return this.curryNatureSync;
    }

    public String[] getCurryBallOrderedTypes() {
        return this.curryBallOrderedTypes;
    }

    public boolean getIVBoost() {
        return this.ivBoost;
    }
}
