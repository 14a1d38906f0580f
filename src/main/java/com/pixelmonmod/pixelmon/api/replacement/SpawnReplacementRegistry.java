/*
 * Holds the global list of spawn replacements and passes every entity-join event to each of them.
 * A JSON file becomes a SpawnReplacement in several steps. Its enabled flag is read first. Then,
 * when the file names them, a detection logic and a replacement logic are looked up by id in their
 * registries, and each reads its settings from the same top-level object. reset empties the list,
 * so replacements must be registered again after it.
 */
package com.pixelmonmod.pixelmon.api.replacement;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.replacement.replacement.SpawnReplacement;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class SpawnReplacementRegistry {
    private static final List<SpawnReplacement> SPAWN_REPLACEMENTS = Lists.newArrayList();

    public static void register(Gson gson, ResourceLocation rl, JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        // The enabled key is required: get returns null when it is absent, and getAsBoolean then
        // throws a NullPointerException.
        boolean enabled = jsonObject.get("enabled").getAsBoolean();
        SpawnDetectionLogic detection = null;
        if (jsonObject.has("detection_logic")) {
            // Each lookup makes a fresh instance from the registry's supplier, so settings read
            // here belong to this file alone. An unknown id leaves detection null, but the entry
            // is still added below.
            detection = ReplacementDetectionRegistry.get(jsonObject.get("detection_logic").getAsString()).orElse(null);
            if (detection != null) {
                detection.read(gson, jsonObject);
            } else {
                Pixelmon.LOGGER.error("Unknown detection logic type: `" + jsonObject.get("detection_logic").getAsString() + "` in file: " + rl.toString());
            }
        }
        SpawnReplacementLogic replacement = null;
        if (jsonObject.has("replacement_logic")) {
            replacement = ReplacementLogicRegistry.get(jsonObject.get("replacement_logic").getAsString()).orElse(null);
            if (replacement != null) {
                replacement.read(gson, jsonObject);
            } else {
                Pixelmon.LOGGER.error("Unknown replacement logic type: `" + jsonObject.get("replacement_logic").getAsString() + "` in file: " + rl.toString());
            }
        }
        SPAWN_REPLACEMENTS.add(new SpawnReplacement(enabled, detection, replacement));
    }

    public static void register(SpawnReplacement replacement) {
        SPAWN_REPLACEMENTS.add(replacement);
    }

    public static void reset() {
        SPAWN_REPLACEMENTS.clear();
    }

    public static void handleEvent(EntityJoinLevelEvent event) {
        for (SpawnReplacement spawnReplacement : SPAWN_REPLACEMENTS) {
            if (spawnReplacement != null) {
                spawnReplacement.replace(event);
            }
        }
    }
}
