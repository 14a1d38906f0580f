// Stand-in for Minecraft's FishingHook: plain (a bobber with its owner; catches nothing).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;

public class FishingHook extends Projectile {
    @Nullable
    private Entity hookedIn;

    public FishingHook(EntityType<? extends FishingHook> type, Level level) {
        super(type, level);
    }

    @Nullable
    public Player m_37168_() {
        return this.m_19749_() instanceof Player player ? player : null;
    }

    /**
     * No synced data here; the game syncs the hooked entity and biting flag.
     */
    @Override
    protected void m_8097_() {
    }
}
