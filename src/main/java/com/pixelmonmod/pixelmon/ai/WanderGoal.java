/*
 * Sends a mob toward a random nearby land position at random intervals. m_8036_ rolls a chance and
 * picks a target through LandRandomPos with the arguments 10 and 7. It stores that target in the
 * position fields, which m_8056_ passes to the mob's navigation at its movement-speed attribute
 * value. m_8045_ stays true until that navigation reports done, and makeUpdate makes the next
 * check skip the chance roll and the canMove test.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class WanderGoal extends Goal
{
    private PathfinderMob entity;
    private double xPosition;
    private double yPosition;
    private double zPosition;
    private boolean mustUpdate;
    /**
     * When no update is forced, a check proceeds on one roll in this many, so the default 30 gives
     * about a 3.3% chance per check. The value must be positive, because nextInt rejects zero or
     * less.
     */
    private int executionChance;

    public WanderGoal(PathfinderMob creature)
    {
        this.executionChance = 30;
        this.entity = creature;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_()
    {
        // A Pixelmon with an owner or a battle controller never wanders, even when an update has
        // been forced.
        if (this.entity instanceof PixelmonEntity && (((PixelmonEntity) this.entity).m_269323_() != null || ((PixelmonEntity) this.entity).battleController != null)) {
            return false;
        }
        if (!this.mustUpdate) {
            if (RandomHelper.getRandom().nextInt(this.executionChance) != 0) {
                return false;
            }

            if (this.entity instanceof PixelmonEntity && !((PixelmonEntity) this.entity).canMove) {
                return false;
            }
        }

        Vec3 vec3D = LandRandomPos.m_148488_(this.entity, 10, 7);

        if (vec3D == null) {
            return false;
        }

        if (this.entity instanceof PixelmonEntity) {
            PixelmonEntity p = (PixelmonEntity) this.entity;
            // No target is used unless the area around the mob's current block position is loaded.
            if (p == null || p.f_19853_ == null || !p.f_19853_.isAreaLoaded(p.m_20183_(), 2)) {
                return false;
            }
        }

        this.xPosition = vec3D.f_82479_;
        this.yPosition = vec3D.f_82480_;
        this.zPosition = vec3D.f_82481_;
        // The forced-update flag is cleared only once a target has been chosen, so a failed
        // attempt keeps forcing retries.
        this.mustUpdate = false;

        return true;
    }

    @Override
    public boolean m_8045_()
    {
        return !this.entity.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_()
    {
        this.entity.m_21573_().m_26519_(this.xPosition, this.yPosition, this.zPosition,
                this.entity.m_21051_(
                        Attributes.f_22279_).m_22135_());
    }

    public void makeUpdate()
    {
        this.mustUpdate = true;
    }

    public void setExecutionChance(int newchance)
    {
        this.executionChance = newchance;
    }
}
