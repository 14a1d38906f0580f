/*
 * Moves a mob along its current path using its own rules on top of GroundPathNavigation. m_7638_
 * counts each call in f_26498_. While m_26571_ is false, it either lets m_7636_ advance the path
 * by horizontal closeness or skips a node the mob stands above, then hands the next node's
 * position to m_21566_().m_6849_. m_7636_ sets its tolerance f_26505_ from the mob's m_20205_
 * value before testing. It falls back on m_26559_, which reports whether the mob is already past
 * the next node.
 */
package com.pixelmonmod.pixelmon.ai.naivgator;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.DebugPackets;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

/**
 * A replacement for {@link GroundPathNavigation}.
 */
public class PixelmonGroundPathNavigation extends GroundPathNavigation
{
    public PixelmonGroundPathNavigation(Mob mob, Level worldIn)
    {
        super(mob, worldIn);
    }

    @Override
    public void m_7638_()
    {
        ++this.f_26498_;
        if (this.f_26506_)
        {
            this.m_26569_();
        }

        if (!this.m_26571_())
        {
            if (this.m_7632_())
            {
                this.m_7636_();
            }
            else if (this.f_26496_ != null && !this.f_26496_.m_77392_())
            {
                Vec3 mobPos = this.m_7475_();
                Vec3 nextNodePos = this.f_26496_.m_77380_(this.f_26494_);
                // Skips the next node when the mob is higher than it, m_20096_ is false and both
                // share a block column by floored x and z; for example, a mob at (3.7, 66, -1.2)
                // over a node at (3.5, 64, -1.5) floors to 3 and -2 for both.
                if (mobPos.f_82480_ > nextNodePos.f_82480_ && !this.f_26494_.m_20096_() && Mth.m_14107_(mobPos.f_82479_) == Mth.m_14107_(nextNodePos.f_82479_) && Mth.m_14107_(mobPos.f_82481_) == Mth.m_14107_(nextNodePos.f_82481_))
                {
                    this.f_26496_.m_77374_();
                }
            }

            DebugPackets.m_133703_(this.f_26495_, this.f_26494_, this.f_26496_, this.f_26505_);
            // Checked again because the steps above can finish the path, and the next node is read
            // afresh since m_77374_ may have moved the path on.
            if (!this.m_26571_())
            {
                Vec3 nextNodePos = this.f_26496_.m_77380_(this.f_26494_);
                BlockPos blockpos = new BlockPos(Mth.m_14107_(nextNodePos.m_7096_()), Mth.m_14107_(nextNodePos.m_7098_()), Mth.m_14107_(nextNodePos.m_7094_()));
                // The target y is the node's own y when the block below gives true for m_60795_,
                // otherwise the height WalkNodeEvaluator.m_77611_ returns for that block position.
                this.f_26494_.m_21566_().m_6849_(nextNodePos.f_82479_, this.f_26495_.m_8055_(blockpos.m_7495_()).m_60795_() ? nextNodePos.f_82480_ : WalkNodeEvaluator.m_77611_(this.f_26495_, blockpos), nextNodePos.f_82481_, this.f_26497_);
            }
        }
    }

    @Override
    public Vec3 m_7475_()
    {
        // Uses the mob's raw x, y, z with no offset, so every node comparison in this class
        // measures from that point.
        return new Vec3(this.f_26494_.m_20185_(), this.f_26494_.m_20186_(), this.f_26494_.m_20189_());
    }

    @Override
    public void m_7636_()
    {
        Vec3 mobPos = this.m_7475_();
        // Half the m_20205_ value when it is above 0.75, else 0.75 minus half of it: 0.6 gives
        // 0.45, 1.4 gives 0.7, and 0.75 itself gives 0.375.
        this.f_26505_ = this.f_26494_.m_20205_() > 0.75F ? this.f_26494_.m_20205_() / 2.0F : 0.75F - this.f_26494_.m_20205_() / 2.0F;
        BlockPos blockpos = this.f_26496_.m_77400_();
        // The offset from the node block is (m_20205_ + 1) / 2, so a value of 0.6 measures against
        // the block's x plus 0.8, and z likewise.
        double dx = Math.abs(this.f_26494_.m_20185_() - (blockpos.m_123341_() + (this.f_26494_.m_20205_() + 1) / 2.0));
        double dz = Math.abs(this.f_26494_.m_20189_() - (blockpos.m_123343_() + (this.f_26494_.m_20205_() + 1) / 2.0));
        // Only x and z are tested, so the height difference to the node does not matter here.
        boolean nearNextNode = dx <= (double)this.f_26505_ && dz <= (double)this.f_26505_;
        // && binds tighter than ||, so nearNextNode alone is enough to advance. The other path needs both
        // m_264193_ and m_26559_.
        if (nearNextNode || this.f_26494_.m_21573_().m_264193_(this.f_26496_.m_77401_().f_77282_) && this.m_26559_(mobPos))
        {
            this.f_26496_.m_77374_();
        }

        // Runs whether or not the path advanced, with the position taken before any advance.
        this.m_6481_(mobPos);
    }

    @Override
    public boolean m_26559_(Vec3 mobPos)
    {
        // No node follows the next one, so there is no direction to test against; f_26496_ must be
        // non-null here.
        if (this.f_26496_.m_77399_() + 1 >= this.f_26496_.m_77398_())
        {
            return false;
        }
        else
        {
            Vec3 nextNodeCenter = Vec3.m_82539_(this.f_26496_.m_77400_());
            // The mob must first be within 2.0 of the next node's center.
            if (!mobPos.m_82509_(nextNodeCenter, 2.0D))
            {
                return false;
            }
            else
            {
                Vec3 followingNodeCenter = Vec3.m_82539_(this.f_26496_.m_77396_(this.f_26496_.m_77399_() + 1));
                Vec3 nextToFollowing = followingNodeCenter.m_82546_(nextNodeCenter);
                Vec3 nextToMob = mobPos.m_82546_(nextNodeCenter);
                // A positive dot product puts the mob on the following node's side: next center x
                // 10.5, following 11.5 and mob 10.9 give 1.0 * 0.4 = 0.4, so true, while a mob at
                // 10.1 gives -0.4, so false.
                return nextToFollowing.m_82526_(nextToMob) > 0.0D;
            }
        }
    }
}
