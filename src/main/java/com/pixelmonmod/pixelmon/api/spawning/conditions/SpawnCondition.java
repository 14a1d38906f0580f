/*
 * Tests a spawn location against optional filters in a fixed order and returns false at the first
 * one that fails, so the cheap checks can stop the dearer block lookups. A null or empty list, or
 * a null bound or flag, puts no limit. onImport copies weathers into cachedWeathers, which fits
 * uses when set.
 */
package com.pixelmonmod.pixelmon.api.spawning.conditions;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.tags.TagsHelper;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagEntry;
import net.minecraft.world.level.block.Block;

/**
 * What a place must be like for a spawn: every list that is set must match (a biome of the list,
 * one of the times of day, one of the weathers, a dimension, a needed block nearby, the height
 * range, the sky).
 */
public class SpawnCondition {
    public List<String> dimensions;
    public List<TagEntry> biomes;
    public List<WorldTime> times;
    public List<WeatherType> weathers;
    public transient List<WeatherType> cachedWeathers;
    public List<TagEntry> baseBlocks;
    public List<TagEntry> neededNearbyBlocks;
    public Integer minY;
    public Integer maxY;
    public Boolean seesSky;

    /**
     * Fills what is worked out once from the file's lists.
     */
    public void onImport() {
        this.cachedWeathers = this.weathers;
    }

    public boolean fits(AbstractSpawner spawner, SpawnLocation location) {
        // The dimension id is compared as the string form of its m_135782_ value, so list entries
        // must be written in exactly that form.
        if (this.dimensions != null && !this.dimensions.isEmpty() && !this.dimensions.contains(location.location.world.m_46472_().m_135782_().toString())) {
            return false;
        }
        if (this.biomes != null && !this.biomes.isEmpty() && !TagsHelper.is(location.biome, this.biomes)) {
            return false;
        }
        if (this.times != null && !this.times.isEmpty()) {
            List<WorldTime> current = WorldTime.getCurrent(location.location.world);
            // This passes if at least one listed time is among those getCurrent returns; since
            // that is a list, several times can be current at once.
            if (this.times.stream().noneMatch(current::contains)) {
                return false;
            }
        }
        // Before onImport has run, cachedWeathers is null and the raw list is used, so an
        // unimported condition still filters by weather.
        List<WeatherType> weathers = this.cachedWeathers != null ? this.cachedWeathers : this.weathers;
        if (weathers != null && !weathers.isEmpty() && weathers.stream().noneMatch(weather -> weather.isCurrent(location.location.world))) {
            return false;
        }
        int y = location.location.pos.m_123342_();
        // Both bounds are inclusive: with minY 50 and maxY 60, y 50 and 60 pass, and 49 and 61
        // fail.
        if (this.minY != null && y < this.minY) {
            return false;
        }
        if (this.maxY != null && y > this.maxY) {
            return false;
        }
        // The Boolean is unboxed to compare with the location's flag; null accepts both open-sky
        // and covered places.
        if (this.seesSky != null && this.seesSky != location.seesSky) {
            return false;
        }
        if (this.baseBlocks != null && !this.baseBlocks.isEmpty() && !this.isBlock(location.baseBlock.m_60734_(), this.baseBlocks)) {
            return false;
        }
        if (this.neededNearbyBlocks != null && !this.neededNearbyBlocks.isEmpty()) {
            boolean found = false;
            // The check stops at the first nearby block that matches any entry; if nearbyBlocks is
            // empty, found stays false and the location fails.
            for (Block block : location.nearbyBlocks) {
                if (this.isBlock(block, this.neededNearbyBlocks)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private boolean isBlock(Block block, List<TagEntry> entries) {
        // The block is looked up in the block registry and that value is matched against the tag
        // entries.
        return TagsHelper.is(BuiltInRegistries.f_256975_.m_263177_(block), entries);
    }
}
