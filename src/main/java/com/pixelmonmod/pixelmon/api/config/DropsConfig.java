/*
 * Holds the drop settings that the Configurate object mapper binds to the YAML file named in
 * @ConfigPath. Each field's initializer is the value in effect until the file supplies another,
 * and each @Comment text is the explanation written beside that key. The getters return the
 * current field values unchanged, and the class declares no setters.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.Arrays;
import java.util.List;

@ConfigSerializable
@ConfigPath("config/pixelmon/drops.yml")
public class DropsConfig extends AbstractYamlConfig {
    @Comment("Whether or not certain Pokémon can drop items upon defeat.\n")
    private boolean pokemonDropsEnabled = true;

    @Comment("If enabled, the drops GUI will display after the player defeats a regular wild Pokémon. "
            + "The drops GUI will always display when defeating NPC Trainers or boss Pokémon, "
            + "regardless of this setting.\n")
    private boolean useDropGUI = true;

    @Comment("Whether or not the \"Drop All\" button in the Pokémon drops screen will delete "
            + "the items or drop them on the ground.\n")
    private boolean deleteUnwantedDrops = false;
    /**
     * Off by default, so defeating wild Pokémon awards no photo unless a server owner turns it on.
     */
    @Comment("Whether defeating wild pokémon awards the player with the respective pokémon Photo.\n")
    private boolean awardTokens = false;

    /**
     * The default has five entries, rising by two from 2 to 10, with one count for each star level
     * named in the comment text.
     */
    @Comment("Number of item drops for each star level in raids.\n")
    private List<Integer> denStarDrops = Arrays.asList(2, 4, 6, 8, 10);

    public boolean isPokemonDropsEnabled() {
        return this.pokemonDropsEnabled;
    }

    public boolean isUseDropGUI() {
        return this.useDropGUI;
    }

    public boolean isDeleteUnwantedDrops() {
        return this.deleteUnwantedDrops;
    }

    public boolean isAwardTokens() {
        return this.awardTokens;
    }

    /**
     * Returns the list held by the field, not a copy. The default list comes from Arrays.asList,
     * which cannot grow or shrink, so adding to or removing from it throws.
     */
    public List<Integer> getDenStarDrops() {
        return this.denStarDrops;
    }
}
