/*
 * A block whose collision shape for a player stays normal for a countdown and then becomes empty.
 * The fallCounters map, keyed by player UUID, holds each player's remaining count, and each
 * collision query decrements it, so the count tracks queries, not game ticks. Counts from 300 down
 * to 0 return the normal shape; counts -1 to -100 return the empty shape. At -100 the entry is
 * removed, and the next query starts again at 300. The map belongs to the block object, so one
 * count per player is shared by every position holding this block.
 */
package com.pixelmonmod.pixelmon.blocks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TimedFallBlock extends GenericBlock {

    private static final int TICKS_TO_FALL = 300;
    public Map<UUID, Integer> fallCounters = new HashMap<>();

    public TimedFallBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F));
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter blockGetter, BlockPos pos, CollisionContext context) {
        if (context instanceof EntityCollisionContext ecc) {
            // Non-player entities always get the parent's shape and never touch the counters.
            if (!(ecc.m_193113_() instanceof Player)) return super.m_5939_(state, blockGetter, pos, context);
            Player player = (Player) ecc.m_193113_();
            if (!fallCounters.containsKey(player.m_20148_())) {
                fallCounters.put(player.m_20148_(), TICKS_TO_FALL);
            }
            int currentTickForEntity = fallCounters.get(player.m_20148_());
            fallCounters.put(player.m_20148_(), currentTickForEntity - 1);
            if (currentTickForEntity >= 0) {
                return super.m_5939_(state, blockGetter, pos, context);
            } else {
                if (currentTickForEntity <= -100) {
                    fallCounters.remove(player.m_20148_());
                }
                return Shapes.m_83040_();
            }
        }
        // Contexts without an entity get the empty shape.
        return Shapes.m_83040_();
    }
}
