// Stand-in for Minecraft's HolderGetter: working (finds holders and tags by key).
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderGetter<T>
{
    Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key);

    Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag);

    default Holder.Reference<T> m_255043_(ResourceKey<T> key)
    {
        return this.m_254902_(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    default HolderSet.Named<T> m_254956_(TagKey<T> tag)
    {
        return this.m_254901_(tag).orElseThrow(() -> new IllegalStateException("Missing tag " + tag));
    }
}
