// Stand-in for Forge's mob spawn events: plain (a mob about to be finalized at spawn; the result and cancellation decide whether it spawns).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.HasResult;

public class MobSpawnEvent extends LivingEvent
{
    private final ServerLevelAccessor level;
    private final double x;
    private final double y;
    private final double z;

    public MobSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z)
    {
        super(mob);
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Mob getEntity()
    {
        return (Mob) super.getEntity();
    }

    public ServerLevelAccessor getLevel()
    {
        return this.level;
    }

    public double getX()
    {
        return this.x;
    }

    public double getY()
    {
        return this.y;
    }

    public double getZ()
    {
        return this.z;
    }

    @HasResult
    @Cancelable
    public static class FinalizeSpawn extends MobSpawnEvent
    {
        public FinalizeSpawn(Mob mob, ServerLevelAccessor level, double x, double y, double z)
        {
            super(mob, level, x, y, z);
        }
    }
}
