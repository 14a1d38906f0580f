/*
 * Item-related settings bound to config/pixelmon/items.yml through the object mapper. Each field
 * is paired with the comment that describes it in the file and is exposed through a plain getter.
 * The field initialisers are the default values.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath(value = "config/pixelmon/items.yml")
public class ItemConfig extends AbstractYamlConfig {

    @Comment("At what level bottlecaps can be used on a Pokemon.\n")
    private int bottleCapLevel = 50;

    @Comment("Determines if the player can take multiple photos of a single Pokemon\n")
    private boolean multiplePhotosOfSamePokemon = true;

    /**
     * 17920 ticks is 896 seconds at the standard 20 ticks per second, just under fifteen minutes.
     */
    @Comment("How many ticks it will take for a lure to expire on average.\n")
    private int averageLureExpiryTicks = 17920;

    @Comment("Whether or not players have to be ops to edit Pixelmon spawners. If this option is disabled, any player in Creative mode can edit spawners.\n")
    private boolean spawnersOpOnly = true;

    @Comment("If set to true, must be opped to use the NPC Editor. If false, must be in Creative mode.\n")
    private boolean npcEditorOpOnly = true;

    @Comment("If true, must be opped to use the Quest Editor. If false, must be in Creative mode.\n")
    private boolean questEditorOpOnly = true;

    @Comment("Whether or not players can use Pok\u00e9mon editors. When disabled client-side, this will prevent other players from using Pok\u00e9mon editors on the player with the setting disabled.\n")
    private boolean allowPokemonEditors = true;

    @Comment("Whether or not players can place statues using a Chisel.\n")
    private boolean allowChisels = true;

    public int getBottleCapLevel() {
        return bottleCapLevel;
    }

    public boolean isMultiplePhotosOfSamePokemon() {
        return multiplePhotosOfSamePokemon;
    }

    public int getAverageLureExpiryTicks() {
        return averageLureExpiryTicks;
    }

    public boolean isSpawnersOpOnly() {
        return spawnersOpOnly;
    }

    public boolean isNpcEditorOpOnly() {
        return npcEditorOpOnly;
    }

    public boolean isQuestEditorOpOnly() {
        return questEditorOpOnly;
    }

    public boolean isAllowPokemonEditors() {
        return allowPokemonEditors;
    }

    public boolean isAllowChisels() {
        return allowChisels;
    }
}
