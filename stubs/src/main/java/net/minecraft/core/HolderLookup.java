// Stand-in for Minecraft's HolderLookup: working (lists and finds the holders and tags of a registry).
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderLookup<T> extends HolderGetter<T>
{
    Stream<Holder.Reference<T>> m_214062_();

    default Stream<ResourceKey<T>> m_214067_()
    {
        return this.m_214062_().map(Holder.Reference::m_205785_);
    }

    Stream<HolderSet.Named<T>> m_214063_();

    default Stream<TagKey<T>> m_214072_()
    {
        return this.m_214063_().map(HolderSet.Named::m_205839_);
    }

    interface RegistryLookup<T> extends HolderLookup<T>, HolderOwner<T>
    {
        ResourceKey<? extends Registry<? extends T>> m_254879_();

        Lifecycle m_254883_();
    }

    interface Provider
    {
        <T> Optional<HolderLookup.RegistryLookup<T>> m_255025_(ResourceKey<? extends Registry<? extends T>> key);

        default <T> HolderLookup.RegistryLookup<T> m_255043_(ResourceKey<? extends Registry<? extends T>> key)
        {
            return this.<T>m_255025_(key).orElseThrow(() -> new IllegalStateException("Registry " + key.m_135782_() + " not found"));
        }
    }
}
