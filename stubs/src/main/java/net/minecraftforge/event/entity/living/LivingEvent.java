// Stand-in for Forge's living entity event: plain (base of the events about one living entity; its jump and tick events).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEvent extends EntityEvent
{
    private final LivingEntity livingEntity;

    public LivingEvent(LivingEntity entity)
    {
        super(entity);
        this.livingEntity = entity;
    }

    @Override
    public LivingEntity getEntity()
    {
        return this.livingEntity;
    }

    /** A living entity jumps. */
    public static class LivingJumpEvent extends LivingEvent
    {
        public LivingJumpEvent(LivingEntity entity)
        {
            super(entity);
        }
    }

    /** Each tick of a living entity; cancelling skips the tick. */
    @Cancelable
    public static class LivingTickEvent extends LivingEvent
    {
        public LivingTickEvent(LivingEntity entity)
        {
            super(entity);
        }
    }
}
