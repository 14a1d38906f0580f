/*
 * Holds item, spawner and editor settings that the YAML config base class reads from the path in
 * @ConfigPath. The object mapper binds each private field to a key and writes its @Comment text
 * beside it, and each field initializer is the value used when the key is absent. The getters hand
 * back the loaded values unchanged, with no range or sign checks, so callers see exactly what the
 * file holds.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/items.yml")
public class ItemConfig extends AbstractYamlConfig {

    @Comment("At what level bottlecaps can be used on a Pokemon.\n")
    private int bottleCapLevel = 50;

    @Comment("Determines if the player can take multiple photos of a single Pokemon\n")
    private boolean multiplePhotosOfSamePokemon = true;

    /**
     * The default of 17920 ticks comes to 896 seconds, just under fifteen minutes, at Minecraft's
     * 20 ticks per second.
     */
    @Comment("How many ticks it will take for a lure to expire on average.\n")
    private int averageLureExpiryTicks = 17920;

    @Comment("Whether or not players have to be ops to edit Pixelmon spawners. "
            + "If this option is disabled, any player in Creative mode can edit spawners.\n")
    private boolean spawnersOpOnly = true;

    /**
     * Both op-only flags default to true, so out of the box Creative mode alone grants access to
     * neither spawners nor the NPC Editor.
     */
    @Comment("If set to true, must be opped to use the NPC Editor. If false, must be in Creative mode.\n")
    private boolean npcEditorOpOnly = true;

    @Comment("Whether or not players can use Pokémon editors. When disabled client-side, this will prevent other players from using Pokémon editors on the player with the setting disabled.\n")
    private boolean allowPokemonEditors = true;

    @Comment("Whether or not players can place statues using a Chisel.\n")
    private boolean allowChisels = true;

    public int getBottleCapLevel() {
        return this.bottleCapLevel;
    }

    public boolean isMultiplePhotosOfSamePokemon() {
        return this.multiplePhotosOfSamePokemon;
    }

    public int getAverageLureExpiryTicks() {
        return this.averageLureExpiryTicks;
    }

    public boolean isSpawnersOpOnly() {
        return this.spawnersOpOnly;
    }

    public boolean isNpcEditorOpOnly() {
        return this.npcEditorOpOnly;
    }

    public boolean isAllowPokemonEditors() {
        return this.allowPokemonEditors;
    }

    public boolean isAllowChisels() {
        return this.allowChisels;
    }
}
