/*
 * Loads and names the ball types. GSON, with its custom adapters, turns JSON into PokeBall
 * objects, and register stores each ball under its own name in RegistryManager. The static handles
 * below refer to balls by name. They are created when the class loads, before any ball exists,
 * which is why PokeBall.is checks isInitialized before reading one. getAll reads the store that
 * register fills.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ResourceLocationTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ResourceWithFallbackTypeAdapter;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class PokeBallRegistry {

    /**
     * Pretty-printing Gson with adapters for PokeBall, ResourceLocation and ResourceWithFallback,
     * so a ball definition and its resource fields are read through these custom adapters.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(PokeBall.class, new PokeBallTypeAdapter()).registerTypeAdapter(ResourceLocation.class, new ResourceLocationTypeAdapter()).registerTypeAdapter(ResourceWithFallback.class, new ResourceWithFallbackTypeAdapter()).create();

    /**
     * The 40 built-in ball ids, held in an immutable list in the same order as the 40 handle
     * constants declared below.
     */
    public static final List<String> DEFAULT_POKE_BALL_IDS = ImmutableList.of("beast_ball", "cherish_ball", "dive_ball", "dream_ball", "dusk_ball", "fast_ball", "friend_ball", "great_ball", "gs_ball", "heal_ball", "heavy_ball", "level_ball",
            "love_ball", "lure_ball", "luxury_ball", "master_ball", "moon_ball", "nest_ball", "net_ball", "park_ball", "poke_ball", "premier_ball", "quick_ball", "repeat_ball", "safari_ball", "sport_ball", "timer_ball", "ultra_ball",
            "ancient_poke_ball", "ancient_great_ball", "ancient_ultra_ball", "ancient_heavy_ball", "leaden_ball", "gigaton_ball", "feather_ball", "wing_ball", "jet_ball", "origin_ball", "strange_ball", "christmas_ball");

    /**
     * Each handle pairs PokeBall.class with one id and can exist before that ball is registered;
     * PokeBall.is reads a handle only once isInitialized is true.
     */
    public static final RegistryValue<PokeBall> BEAST_BALL = RegistryValue.of(PokeBall.class, "beast_ball");
    public static final RegistryValue<PokeBall> CHERISH_BALL = RegistryValue.of(PokeBall.class, "cherish_ball");
    public static final RegistryValue<PokeBall> DIVE_BALL = RegistryValue.of(PokeBall.class, "dive_ball");
    public static final RegistryValue<PokeBall> DREAM_BALL = RegistryValue.of(PokeBall.class, "dream_ball");
    public static final RegistryValue<PokeBall> DUSK_BALL = RegistryValue.of(PokeBall.class, "dusk_ball");
    public static final RegistryValue<PokeBall> FAST_BALL = RegistryValue.of(PokeBall.class, "fast_ball");
    public static final RegistryValue<PokeBall> FRIEND_BALL = RegistryValue.of(PokeBall.class, "friend_ball");
    public static final RegistryValue<PokeBall> GREAT_BALL = RegistryValue.of(PokeBall.class, "great_ball");
    public static final RegistryValue<PokeBall> GS_BALL = RegistryValue.of(PokeBall.class, "gs_ball");
    public static final RegistryValue<PokeBall> HEAL_BALL = RegistryValue.of(PokeBall.class, "heal_ball");
    public static final RegistryValue<PokeBall> HEAVY_BALL = RegistryValue.of(PokeBall.class, "heavy_ball");
    public static final RegistryValue<PokeBall> LEVEL_BALL = RegistryValue.of(PokeBall.class, "level_ball");
    public static final RegistryValue<PokeBall> LOVE_BALL = RegistryValue.of(PokeBall.class, "love_ball");
    public static final RegistryValue<PokeBall> LURE_BALL = RegistryValue.of(PokeBall.class, "lure_ball");
    public static final RegistryValue<PokeBall> LUXURY_BALL = RegistryValue.of(PokeBall.class, "luxury_ball");
    public static final RegistryValue<PokeBall> MASTER_BALL = RegistryValue.of(PokeBall.class, "master_ball");
    public static final RegistryValue<PokeBall> MOON_BALL = RegistryValue.of(PokeBall.class, "moon_ball");
    public static final RegistryValue<PokeBall> NEST_BALL = RegistryValue.of(PokeBall.class, "nest_ball");
    public static final RegistryValue<PokeBall> NET_BALL = RegistryValue.of(PokeBall.class, "net_ball");
    public static final RegistryValue<PokeBall> PARK_BALL = RegistryValue.of(PokeBall.class, "park_ball");
    public static final RegistryValue<PokeBall> POKE_BALL = RegistryValue.of(PokeBall.class, "poke_ball");
    public static final RegistryValue<PokeBall> PREMIER_BALL = RegistryValue.of(PokeBall.class, "premier_ball");
    public static final RegistryValue<PokeBall> QUICK_BALL = RegistryValue.of(PokeBall.class, "quick_ball");
    public static final RegistryValue<PokeBall> REPEAT_BALL = RegistryValue.of(PokeBall.class, "repeat_ball");
    public static final RegistryValue<PokeBall> SAFARI_BALL = RegistryValue.of(PokeBall.class, "safari_ball");
    public static final RegistryValue<PokeBall> SPORT_BALL = RegistryValue.of(PokeBall.class, "sport_ball");
    public static final RegistryValue<PokeBall> TIMER_BALL = RegistryValue.of(PokeBall.class, "timer_ball");
    public static final RegistryValue<PokeBall> ULTRA_BALL = RegistryValue.of(PokeBall.class, "ultra_ball");
    public static final RegistryValue<PokeBall> ANCIENT_POKE_BALL = RegistryValue.of(PokeBall.class, "ancient_poke_ball");
    public static final RegistryValue<PokeBall> ANCIENT_GREAT_BALL = RegistryValue.of(PokeBall.class, "ancient_great_ball");
    public static final RegistryValue<PokeBall> ANCIENT_ULTRA_BALL = RegistryValue.of(PokeBall.class, "ancient_ultra_ball");
    public static final RegistryValue<PokeBall> ANCIENT_HEAVY_BALL = RegistryValue.of(PokeBall.class, "ancient_heavy_ball");
    public static final RegistryValue<PokeBall> LEADEN_BALL = RegistryValue.of(PokeBall.class, "leaden_ball");
    public static final RegistryValue<PokeBall> GIGATON_BALL = RegistryValue.of(PokeBall.class, "gigaton_ball");
    public static final RegistryValue<PokeBall> FEATHER_BALL = RegistryValue.of(PokeBall.class, "feather_ball");
    public static final RegistryValue<PokeBall> WING_BALL = RegistryValue.of(PokeBall.class, "wing_ball");
    public static final RegistryValue<PokeBall> JET_BALL = RegistryValue.of(PokeBall.class, "jet_ball");
    public static final RegistryValue<PokeBall> ORIGIN_BALL = RegistryValue.of(PokeBall.class, "origin_ball");
    public static final RegistryValue<PokeBall> STRANGE_BALL = RegistryValue.of(PokeBall.class, "strange_ball");
    public static final RegistryValue<PokeBall> CHRISTMAS_BALL = RegistryValue.of(PokeBall.class, "christmas_ball");

    /**
     * Parses the element with the Gson passed in, which must be able to build a PokeBall, then
     * registers the result under its name.
     */
    public static void register(Gson gson, ResourceLocation rl, JsonElement json) {
        register(gson.fromJson(json, PokeBall.class));
    }

    /**
     * The registry key is the ball's own name, the same string that equals and getTranslationKey
     * use.
     */
    public static void register(PokeBall pokeball) {
        RegistryManager.register(pokeball.getName(), pokeball);
    }

    /**
     * Builds a fresh handle for the name on each call, without checking here that any ball is
     * registered under it.
     */
    public static RegistryValue<PokeBall> getPokeBall(String pokeball) {
        return RegistryValue.of(PokeBall.class, pokeball);
    }

    /**
     * Returns every PokeBall value held by RegistryManager, so only balls that were registered
     * appear.
     */
    public static List<PokeBall> getAll() {
        return RegistryManager.getAllValues(PokeBall.class);
    }
}
