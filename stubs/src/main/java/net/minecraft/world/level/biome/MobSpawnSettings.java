// Stand-in for Minecraft's MobSpawnSettings: plain (what mobs a biome spawns; not modelled).
package net.minecraft.world.level.biome;

import net.minecraft.util.random.WeightedEntry;
import net.minecraft.world.entity.EntityType;

public class MobSpawnSettings {
    public static class SpawnerData extends WeightedEntry.IntrusiveBase {
        public final EntityType<?> f_48404_;
        public final int f_48405_;
        public final int f_48406_;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            super(weight);
            this.f_48404_ = type;
            this.f_48405_ = minCount;
            this.f_48406_ = maxCount;
        }
    }
}
