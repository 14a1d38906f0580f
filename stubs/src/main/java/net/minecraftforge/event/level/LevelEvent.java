// Stand-in for Forge's level events: plain (a level is loaded, saved or unloaded, or a new world picks its spawn).
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event
{
    private final LevelAccessor level;

    public LevelEvent(LevelAccessor level)
    {
        this.level = level;
    }

    public LevelAccessor getLevel()
    {
        return this.level;
    }

    public static class Load extends LevelEvent
    {
        public Load(LevelAccessor level)
        {
            super(level);
        }
    }

    public static class Unload extends LevelEvent
    {
        public Unload(LevelAccessor level)
        {
            super(level);
        }
    }

    public static class Save extends LevelEvent
    {
        public Save(LevelAccessor level)
        {
            super(level);
        }
    }

    /** A new world picks its first spawn point; cancelled, the spawn a listener set stays. */
    @Cancelable
    public static class CreateSpawnPosition extends LevelEvent
    {
        private final ServerLevelData settings;

        public CreateSpawnPosition(LevelAccessor level, ServerLevelData settings)
        {
            super(level);
            this.settings = settings;
        }

        public ServerLevelData getSettings()
        {
            return this.settings;
        }
    }
}
