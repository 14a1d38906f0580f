package com.pixelmonmod.pixelmon.entities.npcs.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;

/**
 * A kind of trainer NPC (Youngster, Hiker...): its textures, the Pokémon (specs) its team is drawn
 * from, their level range, the money a player wins, and what it says.
 */
public class BaseTrainer {
    /**
     * Gson builds through the no-arg constructor, so any field a file leaves out keeps these
     * defaults.
     */
    public String name = "Trainer";
    public List<String> textures = Lists.newArrayList();
    public List<String> pokemon = Lists.newArrayList();
    public int minLevel = 5;
    public int maxLevel = 10;
    public int minPartySize = 1;
    public int maxPartySize = 3;
    public int winnings = 100;
    public String greeting = "";
    public String winMessage = "";
    public String loseMessage = "";

    public BaseTrainer() {
    }

    public BaseTrainer(String name) {
        this.name = name;
    }

    public boolean hasData() {
        // A kind counts as having data only when it lists Pokémon specs; textures alone do not
        // count.
        return !this.pokemon.isEmpty();
    }

    public String getRandomTexture() {
        String texture = RandomHelper.getRandomElementFromList(this.textures);
        // A null pick, as from an empty list, becomes "".
        return texture == null ? "" : texture;
    }
}
