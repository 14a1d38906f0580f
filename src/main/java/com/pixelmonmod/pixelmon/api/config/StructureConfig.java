/*
 * Holds two structure settings mapped from config/pixelmon/structures.yml. One says whether
 * first-join spawning is forced into a village, and the other says which EnumEncounterMode governs
 * reuse of legendary shrines.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/structures.yml")
public class StructureConfig extends AbstractYamlConfig
{

    @Comment("Whether or not the player will always spawn in a village when joining the world for the first time\n")
    private boolean alwaysSpawnInVillage = true;

    /**
     * The YAML value is mapped onto an EnumEncounterMode constant. The default Once means, by the
     * attached description, that each shrine can be used a single time globally.
     */
    @Comment(
            "Whether Legendary shrines, such as the Legendary Bird or Timespace Trio shrines, can be used multiple times. The Different Modes are as Follows:\n" +
                    "  - Once - A shrine can only be used once globally\n" +
                    "  - OncePerPlayer - a shrine may only be used once per player\n" +
                    "  - OncePerMCDAy a shrine may be used once per Minecraft day (20 minutes)\n" +
                    "  - OncePerDay - a shrine may only be used once per 24 hours\n" +
                    "  - Unlimited - a shrine may be used indefinitely\n"
    )
    private EnumEncounterMode shrineEncounterMode = EnumEncounterMode.Once;

    public boolean shouldAlwaysSpawnInVillage() {
        return this.alwaysSpawnInVillage;
    }

    public EnumEncounterMode getShrineEncounterMode() {
        return this.shrineEncounterMode;
    }
}
