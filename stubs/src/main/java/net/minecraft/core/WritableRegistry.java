// Stand-in for Minecraft's WritableRegistry: working (a registry that takes new entries).
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import net.minecraft.resources.ResourceKey;

public interface WritableRegistry<T> extends Registry<T>
{
    Holder.Reference<T> m_203704_(int id, ResourceKey<T> key, T value, Lifecycle lifecycle);

    Holder.Reference<T> m_255290_(ResourceKey<T> key, T value, Lifecycle lifecycle);

    default Holder.Reference<T> register(ResourceKey<T> key, T value, Lifecycle lifecycle)
    {
        return this.m_255290_(key, value, lifecycle);
    }

    boolean m_142427_();

    HolderGetter<T> m_254893_();
}
