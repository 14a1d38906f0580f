/*
 * Carries jigsaw settings for gyms: a start pool, a size that the codec bounds to 0 through 60,
 * and a transform_surrounding_land flag. CODEC reads and writes all three fields through the
 * getters, and GymStructure passes the flag to every GymVillagePiece it builds.
 */
package com.pixelmonmod.pixelmon.world.structure.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.jigsaw.JigsawPattern;
import net.minecraft.world.gen.feature.structure.VillageConfig;

public class GymConfig extends VillageConfig implements IFeatureConfig {
    /**
     * A size outside 0 to 60 fails decoding, and a missing transform_surrounding_land decodes as
     * true.
     */
    public static final Codec<GymConfig> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(JigsawPattern.field_244392_b_.fieldOf("start_pool").forGetter(GymConfig::func_242810_c), Codec.intRange(0, 60).fieldOf("size").forGetter(GymConfig::func_236534_a_), Codec.BOOL.optionalFieldOf("transform_surrounding_land", true).forGetter(GymConfig::doesTransformSurroundingLand)).apply(instance, GymConfig::new);
    });
    /**
     * Also passed to the VillageConfig constructor, and returned by the overriding getters that
     * CODEC uses.
     */
    private final Supplier<JigsawPattern> startPool;
    private final int maxDepth;
    private final boolean transformSurroundingLand;

    public GymConfig(Supplier<JigsawPattern> startPoolSupplier, int size, boolean transformSurroundingLand) {
        super(startPoolSupplier, size);
        this.startPool = startPoolSupplier;
        this.maxDepth = size;
        this.transformSurroundingLand = transformSurroundingLand;
    }

    public int func_236534_a_() {
        return this.maxDepth;
    }

    public Supplier<JigsawPattern> func_242810_c() {
        return this.startPool;
    }

    public boolean doesTransformSurroundingLand() {
        return this.transformSurroundingLand;
    }
}
