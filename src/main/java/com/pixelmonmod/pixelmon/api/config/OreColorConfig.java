/*
 * Supplies the ore sense colour table, where each entry pairs a block registry id with a colour
 * and a pattern number, stored in a map loaded from ore_color.yml with a built-in default set. Map
 * keys are only labels, and lookups go through the blockId inside each entry: getEntryForBlock
 * scans every value and compares ids ignoring case, while getOreColors hands out a fresh list of
 * all entries. Because the backing map is a HashMap, neither the list nor the scan follows the
 * numeric order of the keys.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ConfigSerializable
@ConfigPath("config/pixelmon/ore_color.yml")
public class OreColorConfig extends AbstractYamlConfig {

    /**
     * Nested entry type, itself marked serializable so the mapper can read and write each map
     * value as a YAML section made of its three fields.
     */
    @ConfigSerializable
    public static class OreColor {

        private String blockId;
        private int color;
        private int pattern;

        public OreColor(String blockId, int color, int pattern) {
            this.blockId = blockId;
            this.color = color;
            this.pattern = pattern;
        }

        /**
         * Empty constructor for the object mapper, which fills the fields after creating the
         * instance; until then blockId is null and both ints are 0.
         */
        public OreColor() {
        }

        public String getBlockId() {
            return blockId;
        }

        public int getColor() {
            return color;
        }

        public int getPattern() {
            return pattern;
        }

    }

    /**
     * Double-brace initialization builds an anonymous HashMap subclass holding the defaults. Each
     * colour comes from parsing six hex digits in radix 16, so FF0000 becomes 16711680 and 000000
     * becomes 0, and the top byte of the int stays zero.
     */
    @Comment("The colour that will appear when the player uses ore sense\n")
    private Map<String, OreColor> oreColors = new HashMap<String, OreColor>(){{
        put("0", new OreColor("minecraft:coal_ore", Integer.parseInt("E2C0AA", 16), 22));
        put("1", new OreColor("minecraft:iron_ore", Integer.parseInt("E2C0AA", 16), 18));
        put("2", new OreColor("minecraft:copper_ore", Integer.parseInt("FF873F", 16), 24));
        put("3", new OreColor("minecraft:gold_ore", Integer.parseInt("FCEE4B", 16), 21));
        put("4", new OreColor("minecraft:redstone_ore", Integer.parseInt("FF0000", 16), 20));
        put("5", new OreColor("minecraft:emerald_ore", Integer.parseInt("17DD62", 16), 19));
        put("6", new OreColor("minecraft:diamond_ore", Integer.parseInt("65F5E3", 16), 0));
        put("7", new OreColor("minecraft:lapis_ore", Integer.parseInt("1855BD", 16), 2));
        put("8", new OreColor("minecraft:nether_gold_ore", Integer.parseInt("FCEE4B", 16), 23));
        put("9", new OreColor("minecraft:nether_quartz_ore", Integer.parseInt("EAE5DE", 16), 3));
        put("10", new OreColor("minecraft:deepslate_coal_ore", Integer.parseInt("E2C0AA", 16), 22));
        put("11", new OreColor("minecraft:deepslate_iron_ore", Integer.parseInt("E2C0AA", 16), 18));
        put("12", new OreColor("minecraft:deepslate_copper_ore", Integer.parseInt("FF873F", 16), 24));
        put("13", new OreColor("minecraft:deepslate_gold_ore", Integer.parseInt("FCEE4B", 16), 21));
        put("14", new OreColor("minecraft:deepslate_redstone_ore", Integer.parseInt("FF0000", 16), 20));
        put("15", new OreColor("minecraft:deepslate_emerald_ore", Integer.parseInt("17DD62", 16), 19));
        put("16", new OreColor("minecraft:deepslate_diamond_ore", Integer.parseInt("65F5E3", 16), 0));
        put("17", new OreColor("minecraft:deepslate_lapis_ore", Integer.parseInt("1855BD", 16), 2));
        put("19", new OreColor("pixelmon:ruby_ore", Integer.parseInt("DD1C33", 16), 1));
        put("20", new OreColor("pixelmon:sapphire_ore", Integer.parseInt("4A73E7", 16), 1));
        put("21", new OreColor("pixelmon:crystal_ore", Integer.parseInt("AFEEEE", 16), 1));
        put("22", new OreColor("pixelmon:bauxite_ore", Integer.parseInt("D1B584", 16), 0));
        put("23", new OreColor("pixelmon:silver_ore", Integer.parseInt("E2E2E2", 16), 16));
        put("24", new OreColor("pixelmon:platinum_ore", Integer.parseInt("8EB2F2", 16), 17));
        put("25", new OreColor("pixelmon:silicon_ore", Integer.parseInt("E2DFEE", 16), 0));
        put("26", new OreColor("pixelmon:fossil", Integer.parseInt("443D32", 16), 6));
        put("27", new OreColor("pixelmon:sun_stone_ore", Integer.parseInt("E57742", 16), 5));
        put("28", new OreColor("pixelmon:moon_stone_ore", Integer.parseInt("5A858B", 16), 14));
        put("29", new OreColor("pixelmon:dawn_stone_ore", Integer.parseInt("000000", 16), 7));
        put("30", new OreColor("pixelmon:dusk_stone_ore", Integer.parseInt("000000", 16), 7));
        put("31", new OreColor("pixelmon:water_stone_ore", Integer.parseInt("5D719F", 16), 8));
        put("32", new OreColor("pixelmon:thunder_stone_ore", Integer.parseInt("F0FF01", 16), 9));
        put("33", new OreColor("pixelmon:leaf_stone_ore", Integer.parseInt("7EA167", 16), 10));
        put("34", new OreColor("pixelmon:fire_stone_ore", Integer.parseInt("CC7132", 16), 11));
        put("35", new OreColor("pixelmon:shiny_stone_ore", Integer.parseInt("FAFFA3", 16), 5));
        put("36", new OreColor("pixelmon:ice_stone_ore", Integer.parseInt("C9B0CF", 16), 15));
    }};

    /**
     * Copies the map values into a new ArrayList on each call, so adding to or removing from the
     * result leaves the config untouched, though the OreColor objects themselves are shared.
     */
    public List<OreColor> getOreColors() {
        return Lists.newArrayList(this.oreColors.values());
    }

    /**
     * Returns the first entry whose blockId matches ignoring case, so MINECRAFT:COAL_ORE finds the
     * coal entry. A null or unknown name returns null, and if a loaded file lists one blockId
     * twice, HashMap iteration order decides which entry wins.
     */
    public OreColor getEntryForBlock(String registryName) {
        for (OreColor value : oreColors.values()) {
            if (value.getBlockId().equalsIgnoreCase(registryName)) {
                return value;
            }
        }
        return null;
    }

}
