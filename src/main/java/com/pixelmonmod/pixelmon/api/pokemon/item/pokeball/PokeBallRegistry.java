/*
 * Names the bundled Poké Balls and links PokeBall definitions to the shared registry. JSON
 * definitions are parsed with a Gson whose adapters handle PokeBall, ResourceLocation and
 * ResourceWithFallback, then registered under the ball's name. Lookups and the static constants
 * hand out RegistryValue handles keyed by ID rather than PokeBall instances, and PokeBall.is
 * checks such handles for initialization before comparing. CODEC reads and writes those handles as
 * plain ID strings, so data files and network payloads can refer to balls by name.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ResourceLocationTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ResourceWithFallbackTypeAdapter;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;

public class PokeBallRegistry {

    /**
     * A pretty-printing Gson with the needed adapters. Because an adapter is registered for
     * PokeBall, balls are read through PokeBallTypeAdapter rather than by Gson's reflective field
     * mapping, and nested ResourceLocation and ResourceWithFallback values use their own adapters.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(PokeBall.class, new PokeBallTypeAdapter())
            .registerTypeAdapter(ResourceLocation.class, new ResourceLocationTypeAdapter())
            .registerTypeAdapter(ResourceWithFallback.class, new ResourceWithFallbackTypeAdapter())
            .create();

    /**
     * The 40 bundled ball IDs, in the same order as the constants below; each ID here has a
     * constant there built from the same string.
     */
    public static final List<String> DEFAULT_POKE_BALL_IDS = ImmutableList.of(
            "beast_ball",
            "cherish_ball",
            "dive_ball",
            "dream_ball",
            "dusk_ball",
            "fast_ball",
            "friend_ball",
            "great_ball",
            "gs_ball",
            "heal_ball",
            "heavy_ball",
            "level_ball",
            "love_ball",
            "lure_ball",
            "luxury_ball",
            "master_ball",
            "moon_ball",
            "nest_ball",
            "net_ball",
            "park_ball",
            "poke_ball",
            "premier_ball",
            "quick_ball",
            "repeat_ball",
            "safari_ball",
            "sport_ball",
            "timer_ball",
            "ultra_ball",
            "ancient_poke_ball",
            "ancient_great_ball",
            "ancient_ultra_ball",
            "ancient_heavy_ball",
            "leaden_ball",
            "gigaton_ball",
            "feather_ball",
            "wing_ball",
            "jet_ball",
            "origin_ball",
            "strange_ball",
            "christmas_ball"
    );

    /**
     * Handles for the bundled IDs, each keyed by the same string as its DEFAULT_POKE_BALL_IDS
     * entry. PokeBall.is matches one only once its isInitialized reports true.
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
     * Decodes any string to a handle through getPokeBall and encodes a handle through getKey. No
     * check beyond what RegistryValue.of does is made here, so whether an ID resolves to a ball is
     * left to the handle.
     */
    public static final Codec<RegistryValue<PokeBall>> CODEC = ExtraCodecs.m_184415_(
        () -> Codec.STRING.xmap(
            PokeBallRegistry::getPokeBall,
            RegistryValue::getKey
        )
    );

    /**
     * Parses one JSON definition with the caller's Gson, which needs a PokeBall adapter such as
     * GSON's, then registers the result through the overload below.
     */
    public static void register(Gson gson, ResourceLocation rl, JsonElement json) {
        register(gson.fromJson(json, PokeBall.class));
    }
    
    /**
     * Registers under getName(), so the ball's name is its registry key, the same string form that
     * getPokeBall and the constants take. A second ball with the same name goes to RegistryManager
     * under that same key.
     */
    public static void register(PokeBall pokeball) {
        RegistryManager.register(pokeball.getName(), pokeball);
    }

    /**
     * Builds a handle through RegistryValue.of on each call instead of returning the ball itself.
     * Callers resolve it, for example by checking isInitialized first as PokeBall.is does.
     */
    public static RegistryValue<PokeBall> getPokeBall(String pokeball) {
        return RegistryValue.of(PokeBall.class, pokeball);
    }

    /**
     * Lists whatever RegistryManager holds for PokeBall.class, which includes each ball passed to
     * register.
     */
    public static List<PokeBall> getAll() { return RegistryManager.getAllValues(PokeBall.class); }

}
