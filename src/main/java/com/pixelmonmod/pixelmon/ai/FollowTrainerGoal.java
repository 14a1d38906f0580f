/*
 * Keeps an owned Pixelmon that is out of battle near its owner. The start check caches the owner,
 * and the stop hook clears it. While running, each tick turns the Pixelmon's look toward the
 * owner. Every 10 ticks it either walks the Pixelmon there with navigation or places it on a
 * random nearby walkable block. Water pathing cost is zeroed while running and restored on stop.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

/**
 * Moves an owned Pixelmon outside battle toward its owner once it strays beyond startDistance. Stops within
 * stopDistance. Teleports it when the owner is 12 or more blocks away.
 */
public class FollowTrainerGoal extends Goal {
    private final PixelmonEntity pixelmon;
    private LivingEntity owner;
    private final LevelReader level;
    private final double speedModifier;
    /**
     * Not final because the tick method swaps in the Pixelmon's current navigation whenever it has
     * changed.
     */
    private PathNavigation navigation;
    /**
     * Tick countdown; a path or teleport is tried only when it reaches zero, then it resets to 10.
     */
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    /**
     * Water cost saved on start so the stop hook can put it back.
     */
    private float oldWaterCost;
    private final boolean canFly;

    public FollowTrainerGoal(PixelmonEntity pGoalOwner, double pSpeedModifier, float pStartDistance, float pStopDistance, boolean pCanFly) {
        this.pixelmon = pGoalOwner;
        this.level = pGoalOwner.m_9236_();
        this.speedModifier = pSpeedModifier;
        this.navigation = pGoalOwner.m_21573_();
        this.startDistance = pStartDistance;
        this.stopDistance = pStopDistance;
        this.canFly = pCanFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Distances are squared, so a startDistance of 10 is compared with 100. The owner is stored
     * only when every check passes, so later methods can rely on it being set.
     */
    public boolean m_8036_() {
        LivingEntity livingEntity = this.pixelmon.m_269323_();
        if (livingEntity == null) {
            return false;
        } else if (livingEntity.m_5833_() || this.pixelmon.battleController != null) {
            return false;
        } else if (this.pixelmon.m_20280_(livingEntity) < (double)(this.startDistance * this.startDistance)) {
            return false;
        } else {
            this.owner = livingEntity;
            return true;
        }
    }

    public boolean m_8045_() {
        if (this.navigation.m_26571_()) {
            return false;
        } else {
            // Ends once within stopDistance, compared squared like startDistance.
            return !(this.pixelmon.m_20280_(this.owner) <= (double)(this.stopDistance * this.stopDistance));
        }
    }

    public void m_8056_() {
        // Zero makes the first tick recompute at once, because the countdown is pre-decremented.
        this.timeToRecalcPath = 0;
        this.oldWaterCost = this.pixelmon.m_21439_(BlockPathTypes.WATER);
        this.pixelmon.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
        this.pixelmon.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    public void m_8037_() {
        this.pixelmon.m_21563_().m_24960_(this.owner, 10.0F, this.pixelmon.m_8132_());
        if (this.navigation != this.pixelmon.m_21573_()) {
            this.navigation = this.pixelmon.m_21573_();
        }

        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 10;
            // When m_20159_ is true nothing moves, but the countdown still restarts at 10.
            if (!this.pixelmon.m_20159_()) {
                // 144 is 12 squared.
                if (this.pixelmon.m_20280_(this.owner) >= 144.0) {
                    this.teleportToOwner();
                } else {
                    this.navigation.m_5624_(this.owner, this.speedModifier);
                }

            }
        }
    }

    private void teleportToOwner() {
        BlockPos ownerPos = this.owner.m_20183_();

        // Up to 10 random tries inside a 7x3x7 box around the owner. If all fail, nothing happens
        // until the next recompute 10 ticks later.
        for (int attempt = 0; attempt < 10; ++attempt) {
            int offsetX = this.randomIntInclusive(-3, 3);
            int offsetY = this.randomIntInclusive(-1, 1);
            int offsetZ = this.randomIntInclusive(-3, 3);
            boolean teleported = this.maybeTeleportTo(ownerPos.m_123341_() + offsetX, ownerPos.m_123342_() + offsetY, ownerPos.m_123343_() + offsetZ);
            if (teleported) {
                return;
            }
        }

    }

    private boolean maybeTeleportTo(int pX, int pY, int pZ) {
        // Rejects spots whose x and z both lie within 2 blocks of the owner, so the Pixelmon is
        // never placed on top of them.
        if (Math.abs((double)pX - this.owner.m_20185_()) < 2.0 && Math.abs((double)pZ - this.owner.m_20189_()) < 2.0) {
            return false;
        } else if (!this.canTeleportTo(new BlockPos(pX, pY, pZ))) {
            return false;
        } else {
            // Adding 0.5 centres the Pixelmon in the block; yaw and pitch are kept.
            this.pixelmon.m_7678_((double)pX + 0.5, (double)pY, (double)pZ + 0.5, this.pixelmon.m_146908_(), this.pixelmon.m_146909_());
            this.navigation.m_26573_();
            return true;
        }
    }

    private boolean canTeleportTo(BlockPos pPos) {
        BlockPathTypes pathType = WalkNodeEvaluator.m_77604_(this.level, pPos.m_122032_());
        if (pathType != BlockPathTypes.WALKABLE) {
            return false;
        } else {
            BlockState blockState = this.level.m_8055_(pPos.m_7495_());
            // Only Pixelmon that cannot fly are kept off leaves.
            if (!this.canFly && blockState.m_60734_() instanceof LeavesBlock) {
                return false;
            } else {
                // Moves the current hitbox by the block offset to the target, then asks the level
                // whether that space is free.
                BlockPos offset = pPos.m_121996_(this.pixelmon.m_20183_());
                return this.level.m_45756_(this.pixelmon, this.pixelmon.m_20191_().m_82338_(offset));
            }
        }
    }

    private int randomIntInclusive(int pMin, int pMax) {
        // For example, -3..3 gives nextInt(7), which is 0 to 6, minus 3, so -3 to 3 inclusive.
        return RandomHelper.getRandom().nextInt(pMax - pMin + 1) + pMin;
    }
}
