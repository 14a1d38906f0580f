// Stand-in for Minecraft's DimensionType: plain (the fixed settings of a dimension).
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.Block;

/**
 * Unlike the game record, minY and heights are not checked, for example for being multiples of 16,
 * so bad values pass.
 */
public record DimensionType(OptionalLong fixedTime, boolean hasSkyLight, boolean hasCeiling, boolean ultraWarm, boolean natural, double coordinateScale, boolean bedWorks, boolean respawnAnchorWorks, int minY, int height, int logicalHeight, TagKey<Block> infiniburn, ResourceLocation effectsLocation, float ambientLight, MonsterSettings monsterSettings) {
    /** A plain overworld-like type for levels made without one. */
    public static DimensionType overworld() {
        return new DimensionType(OptionalLong.empty(), true, false, false, true, 1.0D, true, false, -64, 384, 384, null, new ResourceLocation("overworld"), 0.0F, new MonsterSettings(false, true, null, 0));
    }

    public int m_63936_(long dayTime) {
        return (int) (dayTime / 24000L % 8L + 8L) % 8;
    }

    public int f_156647_() {
        return this.minY;
    }

    public record MonsterSettings(boolean piglinSafe, boolean hasRaids, IntProvider monsterSpawnLightTest, int monsterSpawnBlockLightLimit) {
    }
}
