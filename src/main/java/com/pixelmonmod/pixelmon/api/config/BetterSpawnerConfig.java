package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The spawner's block settings, read from the datapack file {@code config/betterspawnerconfig.json}
 * and sent to clients as the same JSON text. The {@code "blockCategories"} object maps category
 * names to lists of block ids; the {@code "seesSky"} category lists the solid blocks that still let
 * the sky through for the spawner's sky checks.
 */
public class BetterSpawnerConfig {

    private static String storedJson = "{}";
    private static Set<String> seesSkyBlocks = Sets.newHashSet();

    public static void load(Gson gson, JsonElement json) {
        // The raw text is kept even when it is not an object, and it is sent to clients as is.
        storedJson = json.toString();
        Set<String> seesSky = Sets.newHashSet();
        // A non-object, or one without blockCategories or seesSky, leaves the set empty. Then only
        // air sees the sky.
        if (json.isJsonObject()) {
            JsonObject categories = json.getAsJsonObject().getAsJsonObject("blockCategories");
            if (categories != null && categories.has("seesSky")) {
                // Entries are compared as registry id text, such as "minecraft:glass".
                categories.getAsJsonArray("seesSky").forEach(element -> seesSky.add(element.getAsString()));
            }
        }
        // The new set is built first and then swapped in, so readers never see a half-filled set.
        seesSkyBlocks = seesSky;
    }

    /**
     * The JSON last loaded, as text.
     */
    public static String getStoredJson() {
        return storedJson;
    }

    /**
     * Air always sees the sky; any other block only if the config lists it.
     */
    public static boolean doesBlockSeeSky(BlockState state) {
        if (state.m_60795_()) {
            return true;
        }
        return seesSkyBlocks.contains(String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
    }
}
