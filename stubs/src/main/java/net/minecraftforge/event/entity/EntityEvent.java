// Stand-in for Forge's entity event: plain (base of the events about one entity).
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event
{
    private final Entity entity;

    public EntityEvent(Entity entity)
    {
        this.entity = entity;
    }

    public Entity getEntity()
    {
        return this.entity;
    }

    /** The entity moved into another chunk. */
    public static class EnteringChunk extends EntityEvent
    {
        private final int newChunkX;
        private final int newChunkZ;
        private final int oldChunkX;
        private final int oldChunkZ;

        public EnteringChunk(Entity entity, int newChunkX, int newChunkZ, int oldChunkX, int oldChunkZ)
        {
            super(entity);
            this.newChunkX = newChunkX;
            this.newChunkZ = newChunkZ;
            this.oldChunkX = oldChunkX;
            this.oldChunkZ = oldChunkZ;
        }

        public int getNewChunkX()
        {
            return this.newChunkX;
        }

        public int getNewChunkZ()
        {
            return this.newChunkZ;
        }

        public int getOldChunkX()
        {
            return this.oldChunkX;
        }

        public int getOldChunkZ()
        {
            return this.oldChunkZ;
        }
    }
}
