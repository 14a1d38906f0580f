package com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CaveWorldCarver;

/**
 * The cave carver of Ultra Space; it carves like the overworld caves (the host does the carving).
 */
public class UltraSpaceCaveCarver extends CaveWorldCarver {

    /**
     * Adds nothing to the cave carver it extends; the codec decides how its configuration is read.
     */
    public UltraSpaceCaveCarver(Codec<CaveCarverConfiguration> codec) {
        super(codec);
    }
}
