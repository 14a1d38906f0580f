/*
 * Picks a random land position near a mob and sends its navigation there. Each attempt in m_8036_
 * must first pass a random draw, and it is refused for a Pixelmon with a non-null m_269323_() or
 * for one that cannot move. If the attempt succeeds, m_8036_ stores the chosen coordinates and
 * m_8056_ starts the path. m_8045_ returns true while m_26571_() on the navigation is false.
 * makeUpdate forces the next attempt past the random draw and the canMove check.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class WanderGoal extends Goal {
    private PathfinderMob entity;
    private double xPosition;
    private double yPosition;
    private double zPosition;
    /**
     * Set by makeUpdate and cleared only once a target is accepted, so a forced attempt that finds
     * no position stays forced for the next call.
     */
    private boolean mustUpdate;
    /**
     * Bound of the random draw in m_8036_; the draw must be 0 to pass, so with 30 the gate passes
     * about once in 30 calls.
     */
    private int executionChance = 30;

    public WanderGoal(PathfinderMob creature) {
        this.entity = creature;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    public boolean m_8036_() {
        // This refusal applies even when mustUpdate is set.
        if (this.entity instanceof PixelmonEntity && ((PixelmonEntity) this.entity).m_269323_() != null) {
            return false;
        } else {
            if (!this.mustUpdate) {
                if (this.entity.m_217043_().m_188503_(this.executionChance) != 0) {
                    return false;
                }

                if (entity instanceof PixelmonEntity && !((PixelmonEntity) entity).canMove) {
                    return false;
                }
            }

            Vec3 vector3d = LandRandomPos.m_148488_(this.entity, 10, 7);
            if (vector3d == null) {
                return false;
            } else {
                if (this.entity instanceof PixelmonEntity) {
                    PixelmonEntity p = (PixelmonEntity) this.entity;
                    // The area within 2 of the entity's block position must be loaded; a refusal
                    // here leaves mustUpdate and the stored coordinates unchanged.
                    if (p == null || p.f_19853_ == null || !p.f_19853_.isAreaLoaded(p.m_20183_(), 2)) {
                        return false;
                    }
                }

                this.xPosition = vector3d.f_82479_;
                this.yPosition = vector3d.f_82480_;
                this.zPosition = vector3d.f_82481_;
                this.mustUpdate = false;
                return true;
            }
        }
    }

    public boolean m_8045_() {
        return !this.entity.m_21573_().m_26571_();
    }

    public void m_8056_() {
        this.entity.m_21573_().m_26519_(this.xPosition, this.yPosition, this.zPosition, this.entity.m_21051_(Attributes.f_22279_).m_22135_());
    }

    public void makeUpdate() {
        this.mustUpdate = true;
    }

    public void setExecutionChance(int newchance) {
        this.executionChance = newchance;
    }
}
