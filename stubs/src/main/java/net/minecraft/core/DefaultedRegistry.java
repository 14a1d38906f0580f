// Stand-in for Minecraft's DefaultedRegistry: working (a registry answering its default entry for unknown ids).
package net.minecraft.core;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public interface DefaultedRegistry<T> extends Registry<T>
{
    @Override
    ResourceLocation m_7981_(T value);

    @Override
    T m_7745_(@Nullable ResourceLocation location);

    @Override
    T m_7942_(int id);

    ResourceLocation m_122315_();
}
