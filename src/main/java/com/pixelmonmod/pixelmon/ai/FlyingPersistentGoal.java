package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Keeps a flying Pokémon that lives in the air up there: it starts flying and flaps to hold its
 * height instead of coming down to land.
 */
public class FlyingPersistentGoal extends Goal {
    protected final PixelmonEntity pixelmon;
    protected double holdHeight;

    public FlyingPersistentGoal(PixelmonEntity pixelmon) {
        this.pixelmon = pixelmon;
        // Goals that share the MOVE or JUMP flag do not run at the same time as this one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // The goal only runs while the Pokémon has flying parameters and its spawn location is
        // AIR_PERSISTENT.
        return this.pixelmon.getFlyingParameters() != null && this.pixelmon.getSpawnLocation() == SpawnLocationType.AIR_PERSISTENT;
    }

    @Override
    public boolean m_8045_() {
        // The goal keeps running under the same test, so it stops once either condition fails.
        return this.m_8036_();
    }

    @Override
    public void m_8056_() {
        this.pixelmon.setFlying(true);
        // The height held is the one at the moment the goal starts, not a fixed value.
        this.holdHeight = this.pixelmon.m_20186_();
    }

    @Override
    public void m_8037_() {
        // Sinking below the height it took off at, it beats its wings back up.
        if (this.pixelmon.m_20186_() < this.holdHeight && this.pixelmon.m_20184_().f_82480_ <= 0) {
            // Only the vertical motion is replaced, and only while the Pokémon is not already
            // rising. Horizontal motion is kept, and the push does not build up.
            this.pixelmon.m_20334_(this.pixelmon.m_20184_().f_82479_, 0.1D, this.pixelmon.m_20184_().f_82481_);
        }
    }

    @Override
    public void m_8041_() {
        // Flying is switched off when the goal ends, so the Pokémon falls back to normal movement.
        this.pixelmon.setFlying(false);
    }
}
