/*
 * Stays solid under each player for a limited number of collision-shape queries, then becomes
 * passable for them. fallCounters holds one countdown per player UUID, and each query made with
 * that player as the entity moves it down by one. The parent's shape is returned while the count
 * is 0 or more and an empty shape after that. At -100 the entry is removed, so the next query
 * starts the cycle again. Non-player entities always get the parent's shape, and contexts that are
 * not entity contexts get an empty one.
 */
package com.pixelmonmod.pixelmon.blocks;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TimedFallBlock extends GenericBlock {

	/**
	 * Keyed by player only, not by position, so one countdown covers every position where this
	 * block object is placed.
	 */
	public Map<UUID, Integer> fallCounters = new ConcurrentHashMap<>();
	/**
	 * Number of solid queries a player gets before the block turns passable.
	 */
	private static final int TICKS_TO_FALL = 300;

	public TimedFallBlock() {
		super(Properties.m_284310_().m_60978_(1.0F).m_284180_(MapColor.f_283761_));
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter blockGetter, BlockPos pos, CollisionContext context) {

		if (context instanceof EntityCollisionContext) {
			EntityCollisionContext ecc = (EntityCollisionContext) context;

			if (ecc.m_193113_() instanceof Player) {

				Player player = (Player) ecc.m_193113_();

				// merge stores 299 for a new player and otherwise subtracts 1; adding 1 back
				// yields 301 - n on the nth query. So queries 1 to 301 give 300 down to 0, and
				// query 302 is the first to give -1.
				int currentTickForEntity = fallCounters.merge(player.m_20148_(), TICKS_TO_FALL - 1,
						(old, unused) -> old - 1) + 1;

				if (currentTickForEntity >= 0) {
					return super.m_5939_(state, blockGetter, pos, context);
				} else if (currentTickForEntity <= -100) {
					fallCounters.remove(player.m_20148_());
				}
			} else {
				return super.m_5939_(state, blockGetter, pos, context);
			}

		}

		return Shapes.m_83040_();
	}

}
