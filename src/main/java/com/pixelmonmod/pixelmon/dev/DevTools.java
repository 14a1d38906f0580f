/*
 * Writes the running server's biome, block and item registries to verification.json. Each becomes
 * an array under "biomes", "blocks" or "items", with tag names prefixed by "#" followed by every
 * registered id, in pretty-printed JSON. It must run while a server is active, because it reads
 * the current server's registry access.
 */
package com.pixelmonmod.pixelmon.dev;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class DevTools {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();


    public static void init() {
        generateVerificationJSON();
    }

    private static void generateVerificationJSON() {
        JsonObject object = new JsonObject();

        JsonArray biomeTags = new JsonArray();
        JsonArray blockTags = new JsonArray();
        JsonArray itemTags = new JsonArray();

        // Goes through every registry the server holds and keeps only three of them, chosen by
        // comparing registry keys by identity.
        ServerLifecycleHooks.getCurrentServer().m_206579_().m_203557_().m_206193_().forEach(resourceKey -> {
            if (resourceKey.f_206233_() == Registries.f_256952_) {
                // Tags are added first as "#" plus the tag location, then each entry id is added
                // in the order of the registry's key set.
                resourceKey.f_206234_().m_203612_().forEach(tag -> biomeTags.add(new JsonPrimitive("#" + tag.getFirst().f_203868_().toString())));
                resourceKey.f_206234_().m_6566_().forEach(value -> biomeTags.add(new JsonPrimitive(value.toString())));
            }
            if (resourceKey.f_206233_() == Registries.f_256747_) {
                resourceKey.f_206234_().m_203612_().forEach(tag -> blockTags.add(new JsonPrimitive("#" + tag.getFirst().f_203868_().toString())));
                resourceKey.f_206234_().m_6566_().forEach(value -> blockTags.add(new JsonPrimitive(value.toString())));
            }
            if (resourceKey.f_206233_() == Registries.f_256913_) {
                resourceKey.f_206234_().m_203612_().forEach(tag -> itemTags.add(new JsonPrimitive("#" + tag.getFirst().f_203868_().toString())));
                resourceKey.f_206234_().m_6566_().forEach(value -> itemTags.add(new JsonPrimitive(value.toString())));
            }
        });
        object.add("biomes", biomeTags);
        object.add("blocks", blockTags);
        object.add("items", itemTags);

        FileWriter fw;
        try {
            // The path is relative, so the file is written to the process working directory and
            // replaces any earlier copy.
            fw = new FileWriter("verification.json");
            fw.write(GSON.toJson(object));
            fw.close();
        } catch (IOException e) {
            // An I/O failure is rethrown unchecked, so it reaches whoever called init.
            throw new RuntimeException(e);
        }
    }
}
