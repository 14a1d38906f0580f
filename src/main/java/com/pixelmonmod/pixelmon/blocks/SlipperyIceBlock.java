/*
 * Slides entities across the block in a straight line. calMotionDirection reduces the entity's
 * current motion to one Direction, and the override below turns a horizontal result into a fixed
 * speed along that axis, plus a sideways nudge back toward the block's centre line when the entity
 * is more than CENTER_GAP off it. The new motion replaces the old one on every call, with a
 * vertical part of zero. Players also have two flags set to false and get a short mob effect each
 * time.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SlipperyIceBlock extends Block {
    /**
     * Speed along the chosen axis. It is multiplied by the facing's unit step of +1 or -1, so the
     * entity moves at exactly 0.6 in that direction regardless of how fast it arrived.
     */
    private static final double SPEED_MODIFIER = 0.6;
    /**
     * Size of the sideways push toward the centre line. It is a fixed value and is not scaled by
     * how far off-centre the entity is.
     */
    private static final double PUSH_MIDDLE_STRENGTH = 0.25;
    /**
     * Dead zone around the middle. Within 0.1 of the centre on the cross axis no push is applied,
     * so the cross-axis motion is set to 0.
     */
    private static final double CENTER_GAP = 0.1;
    /**
     * A push toward the centre is added only while the entity's current motion in the pushing
     * direction is still weaker than 0.2.
     */
    private static final double MOVEMENT_LIMIT = 0.2;

    public SlipperyIceBlock() {
        super(Properties.m_284310_().m_284180_(MapColor.f_283828_).m_280658_(NoteBlockInstrument.CHIME)
                .m_60978_(0.5F).m_60967_(0F).m_60918_(SoundType.f_56744_).m_60922_((state, world, pos, type) -> false));
    }

    @Override
    public void m_141947_(@NotNull Level level, BlockPos pos, @NotNull BlockState state, Entity entity) {
        // With no motion at all, or with vertical motion dominant, facing is UP or DOWN on the Y
        // axis. Neither branch below then runs and both horizontal parts stay 0, which halts the
        // entity.
        Direction facing = calMotionDirection(entity.m_20184_());
        // Offsets from the block centre on each horizontal axis. For example, an entity at x 10.8
        // on a block at x 10 gives 10.8 - 10 - 0.5 = 0.3.
        double distanceFromCenterX = entity.m_20185_() - pos.m_123341_() - .5;
        double distanceFromCenterZ = entity.m_20189_() - pos.m_123343_() - .5;

        double motionX = 0;
        double motionZ = 0;
        Direction.Axis facingAxis = facing.m_122434_();

        // Example on the X axis: with distanceFromCenterZ at 0.3, which exceeds 0.1, and current Z
        // motion above -0.2, Z becomes -0.25. That pulls the entity back toward the middle while X
        // is held at plus or minus 0.6.
        if (facingAxis == Direction.Axis.X) {
            motionX = facing.m_122429_() * SPEED_MODIFIER;

            if (distanceFromCenterZ > CENTER_GAP) {
                // The test reads the entity's existing Z motion, not the new value. An entity
                // already heading toward the middle faster than 0.2 gets no push, and its Z motion
                // ends up 0.
                if (entity.m_20184_().m_7094_() > -MOVEMENT_LIMIT)
                    motionZ = -PUSH_MIDDLE_STRENGTH;
            } else if (distanceFromCenterZ < -CENTER_GAP) {
                if (entity.m_20184_().m_7094_() < MOVEMENT_LIMIT)
                    motionZ = PUSH_MIDDLE_STRENGTH;
            }
        } else if (facingAxis == Direction.Axis.Z) {
            // Same as the X branch with the axes swapped: Z carries the speed and X is corrected
            // toward the centre.
            motionZ = facing.m_122431_() * SPEED_MODIFIER;

            if (distanceFromCenterX > CENTER_GAP) {
                if (entity.m_20184_().m_7096_() > -MOVEMENT_LIMIT)
                    motionX = -PUSH_MIDDLE_STRENGTH;
            } else if (distanceFromCenterX < -CENTER_GAP) {
                if (entity.m_20184_().m_7096_() < MOVEMENT_LIMIT)
                    motionX = PUSH_MIDDLE_STRENGTH;
            }
        }

        // Only players get these calls. Other entities just have their motion replaced.
        if (entity instanceof Player player) {
			player.m_6862_(false);
            player.m_6858_(false);
            // The effect lasts 10 ticks at amplifier 7, with the ambient, visible and icon flags
            // all false. Because it is reapplied on each call, it keeps running while the player
            // stays on the ice.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 7,false, false, false));

        }

		// All three components are overwritten rather than added to, so earlier horizontal speed
		// and any vertical motion are discarded.
		entity.m_20334_(motionX, 0, motionZ);
    }

    /**
     * Returns the Direction of the largest-magnitude component. Ties between X and Z, and any tie
     * with Y, fall to the last branch and are decided by the sign of Y. For example, (0.3, 0, 0.3)
     * returns DOWN because Y is not positive.
     */
    private Direction calMotionDirection(Vec3 motion) {
        if (motion.m_7096_() == 0 && motion.m_7098_() == 0 && motion.m_7094_() == 0)
            return Direction.DOWN; // Default if no motion

        double absX = Math.abs(motion.m_7096_());
        double absY = Math.abs(motion.m_7098_());
        double absZ = Math.abs(motion.m_7094_());

        if (absX > absY && absX > absZ) {
            return motion.m_7096_() > 0 ? Direction.EAST : Direction.WEST;
        } else if (absZ > absX && absZ > absY) {
            return motion.m_7094_() > 0 ? Direction.SOUTH : Direction.NORTH;
        } else {
            return motion.m_7098_() > 0 ? Direction.UP : Direction.DOWN;
        }
    }
}
