// Stand-in for Minecraft's LevelEntityGetter: working (finds a level's entities by id or UUID).
package net.minecraft.world.level.entity;

import java.util.UUID;
import javax.annotation.Nullable;

/**
 * Minecraft's getter also has type and area lookups.
 */
public interface LevelEntityGetter<T> {
    @Nullable
    T m_142597_(int id);

    @Nullable
    T m_142694_(UUID uuid);

    Iterable<T> m_142273_();
}
