package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.entities.SpawnLocationType;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A place something could spawn: the position, what it stands on, the kinds of spawn the place
 * suits (land, water, air...), the biome, whether the sky is visible and the blocks around it.
 */
public class SpawnLocation {
    public final MutableLocation location;
    /**
     * Null when no entity caused the spawn; lures and lead abilities then do not apply.
     */
    @Nullable
    public final Entity cause;
    public final BlockState baseBlock;
    /**
     * The lists and set are kept as given, not copied, so changing them later changes this
     * location.
     */
    public final List<SpawnLocationType> types;
    public final Holder<Biome> biome;
    public final boolean seesSky;
    public final Set<Block> nearbyBlocks;

    public SpawnLocation(@Nullable Entity cause, MutableLocation location, BlockState baseBlock, List<SpawnLocationType> types, Holder<Biome> biome, boolean seesSky, Set<Block> nearbyBlocks) {
        this.cause = cause;
        this.location = location;
        this.baseBlock = baseBlock;
        this.types = types;
        this.biome = biome;
        this.seesSky = seesSky;
        this.nearbyBlocks = nearbyBlocks;
    }

    /**
     * A position in a level; the spawn is placed on it.
     */
    public static class MutableLocation {
        /**
         * Both fields are public and mutable, so anything holding this location sees changes to
         * it.
         */
        public Level world;
        public BlockPos pos;

        public MutableLocation(Level world, BlockPos pos) {
            this.world = world;
            this.pos = pos;
        }
    }
}
