// Stand-in for Minecraft's ResourceKey: working (interned registry-scoped ids, compared by identity).
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import net.minecraft.core.Registry;

public class ResourceKey<T>
{
    /**
     * Keeps every key ever created for good. Minecraft interns keys with weak values, so keys
     * nothing refers to any more can be collected.
     */
    private static final ConcurrentMap<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
    private final ResourceLocation f_135780_;
    private final ResourceLocation f_135781_;

    public static <T> Codec<ResourceKey<T>> m_195966_(ResourceKey<? extends Registry<T>> registry)
    {
        return ResourceLocation.f_135803_.xmap(loc -> m_135785_(registry, loc), ResourceKey::m_135782_);
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
    {
        return m_135790_(registry.f_135781_, location);
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
    {
        return m_135785_(registry, location);
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location)
    {
        return m_135790_(new ResourceLocation("root"), location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location)
    {
        return m_135788_(location);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> m_135790_(ResourceLocation registry, ResourceLocation location)
    {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(registry, location));
    }

    private ResourceKey(ResourceLocation registry, ResourceLocation location)
    {
        this.f_135780_ = registry;
        this.f_135781_ = location;
    }

    @Override
    public String toString()
    {
        return "ResourceKey[" + this.f_135780_ + " / " + this.f_135781_ + "]";
    }

    public boolean m_135783_(ResourceKey<? extends Registry<?>> registry)
    {
        return this.f_135780_.equals(registry.m_135782_());
    }

    public boolean isFor(ResourceKey<? extends Registry<?>> registry)
    {
        return m_135783_(registry);
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<ResourceKey<E>> m_195975_(ResourceKey<? extends Registry<E>> registry)
    {
        return this.m_135783_(registry) ? Optional.of((ResourceKey<E>) this) : Optional.empty();
    }

    public <E> Optional<ResourceKey<E>> cast(ResourceKey<? extends Registry<E>> registry)
    {
        return m_195975_(registry);
    }

    public ResourceLocation m_135782_()
    {
        return this.f_135781_;
    }

    public ResourceLocation location()
    {
        return this.f_135781_;
    }

    public ResourceLocation m_211136_()
    {
        return this.f_135780_;
    }

    public ResourceLocation registry()
    {
        return this.f_135780_;
    }

    public static <T> DataResult<ResourceKey<T>> parse(ResourceKey<? extends Registry<T>> registry, String id)
    {
        return ResourceLocation.m_274541_(id).map(loc -> m_135785_(registry, loc));
    }
}
