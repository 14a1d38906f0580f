/*
 * Variant of nearest-target selection that starts only when the chosen entity is inside the mob's
 * field of view, as judged by AIHelper.canSeeTargetWithinFieldOfView. The player search runs in
 * m_8036_, and m_8056_ applies the chosen entity as the mob's target.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.util.helpers.AIHelper;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class TargetNearestGoalInFieldOfView extends TargetNearestGoal {

    public TargetNearestGoalInFieldOfView(Mob entity, float targetRange, boolean shouldCheckSight) {
        this(entity, targetRange, shouldCheckSight, false);
    }

    public TargetNearestGoalInFieldOfView(Mob entity, float targetRange, boolean shouldCheckSight, boolean mustReach) {
        super(entity, targetRange, shouldCheckSight, mustReach);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public void setTargetDistance(float targetDistance) {
        this.targetDistance = targetDistance;
    }

    @Override
    public boolean m_8036_() {
        // The parent check's result is discarded, so the start decision rests only on the
        // field-of-view test. If no suitable player is near now, that test uses whatever
        // targetEntity was stored earlier.
        super.m_8036_();
        Player player = this.taskOwner.f_19853_.m_45930_(this.taskOwner, this.targetDistance);
        if (isSuitableTarget(player, false)) {
            this.targetEntity = player;
        }
        return AIHelper.canSeeTargetWithinFieldOfView(this.taskOwner, this.targetEntity);
    }

    @Override
    public void m_8056_() {
        this.taskOwner.m_6710_(this.targetEntity);
        // The parent m_8056_ is empty, so TargetGoal's reach cache and unseen counter are not
        // reset here.
        super.m_8056_();
    }
}
