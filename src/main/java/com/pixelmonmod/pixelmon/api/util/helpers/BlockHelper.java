package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockHelper {

    /**
     * How far from the centre of a block a player may be to use it, squared (8 blocks).
     */
    private static final double MAX_REACH_SQUARED = 64.0;

    /**
     * @return the block entity at the position if it is of the given class, else null
     */
    @Nullable
    public static <T extends BlockEntity> T getTileEntity(Class<T> clazz, BlockGetter world, BlockPos pos) {
        BlockEntity blockEntity = world.m_7702_(pos);
        // isInstance is false for null, so a position with no block entity also gives null.
        return clazz.isInstance(blockEntity) ? clazz.cast(blockEntity) : null;
    }

    /**
     * @return the nearest block entity of the class within range blocks of the entity that the
     * filter accepts, or null
     */
    @Nullable
    public static <T extends BlockEntity> T findClosestTileEntity(Class<T> clazz, Entity entity, int range, Predicate<T> filter) {
        // Scans a cube of side 2 * range + 1 around the entity's block, so range 2 checks 125
        // positions and the cost grows with the cube of the range.
        BlockPos centre = entity.m_20183_();
        T closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-range, -range, -range), centre.m_7918_(range, range, range))) {
            T found = getTileEntity(clazz, entity.m_9236_(), pos);
            if (found != null && filter.test(found)) {
                double distance = pos.m_123331_(centre);
                // Only a strictly smaller distance replaces the current best, so on a tie the
                // first one found is kept.
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closest = found;
                }
            }
        }
        return closest;
    }

    /**
     * @return the state's value of the property, or empty if the block has no such property
     */
    public static <T extends Comparable<T>> Optional<T> getPropertyValue(BlockState state, Property<T> property) {
        // Checking for the property first keeps a block without it from throwing; it gives empty
        // instead.
        return state.m_61138_(property) ? Optional.of(state.m_61143_(property)) : Optional.empty();
    }

    /**
     * @return whether the player is close enough to the block to use it
     */
    public static boolean validateReach(ServerPlayer player, BlockPos pos) {
        // Measured from the block's centre, hence the 0.5 offsets; a player exactly 8 blocks away
        // still passes.
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= MAX_REACH_SQUARED;
    }
}
