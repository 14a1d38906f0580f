/*
 * Holds one villager-like NPC kind, filled from JSON by ServerNPCRegistry's Gson. It picks a
 * random texture, name or chat from its lists, and each pick has a fallback for when it comes back
 * null.
 */
package com.pixelmonmod.pixelmon.entities.npcs.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;

/**
 * A kind of villager-like NPC: the textures, names and chat (each a list of lines) one of them may
 * get.
 */
public class GeneralNPCData {
    /**
     * The default when the JSON gives no id; getRandomName also falls back to it.
     */
    public String id = "villager";
    public List<String> textures = Lists.newArrayList();
    public List<String> names = Lists.newArrayList();
    public List<List<String>> chat = Lists.newArrayList();

    public GeneralNPCData() {
    }

    public GeneralNPCData(String id) {
        this.id = id;
    }

    public String getID() {
        return this.id;
    }

    /**
     * Returns an empty string instead of null when no texture is picked.
     */
    public String getRandomTexture() {
        String texture = RandomHelper.getRandomElementFromList(this.textures);
        return texture == null ? "" : texture;
    }

    public String getRandomName() {
        String name = RandomHelper.getRandomElementFromList(this.names);
        // With no name picked, the NPC is named by its id, for example "villager".
        return name == null ? this.id : name;
    }

    /**
     * A null pick gives a new empty list, so callers can loop over the result without a null
     * check. Otherwise the stored inner list itself is returned.
     */
    public List<String> getRandomChat() {
        List<String> lines = RandomHelper.getRandomElementFromList(this.chat);
        return lines == null ? Lists.newArrayList() : lines;
    }
}
