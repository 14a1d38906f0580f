// Stand-in for Minecraft's TagKey: working (an interned registry-scoped tag id).
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_)
{
    /**
     * Keeps every key ever created with a strong reference; the game interns keys in a weak
     * interner, so keys no longer used anywhere else can be collected there.
     */
    private static final ConcurrentMap<TagKey<?>, TagKey<?>> VALUES = new ConcurrentHashMap<>();

    public static <T> Codec<TagKey<T>> m_203877_(ResourceKey<? extends Registry<T>> registry)
    {
        return ResourceLocation.f_135803_.xmap(loc -> m_203882_(registry, loc), TagKey::f_203868_);
    }

    public static <T> Codec<TagKey<T>> m_203886_(ResourceKey<? extends Registry<T>> registry)
    {
        return Codec.STRING.comapFlatMap(s -> s.startsWith("#") ? ResourceLocation.m_274541_(s.substring(1)).map(loc -> m_203882_(registry, loc)) : DataResult.error(() -> "Not a tag id"), key -> "#" + key.f_203868_);
    }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
    {
        return (TagKey<T>) VALUES.computeIfAbsent(new TagKey<>(registry, location), k -> k);
    }

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
    {
        return m_203882_(registry, location);
    }

    public ResourceKey<? extends Registry<T>> registry()
    {
        return this.f_203867_;
    }

    public ResourceLocation location()
    {
        return this.f_203868_;
    }

    public boolean m_207645_(ResourceKey<? extends Registry<?>> registry)
    {
        return this.f_203867_ == registry;
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<TagKey<E>> m_207647_(ResourceKey<? extends Registry<E>> registry)
    {
        return this.m_207645_(registry) ? Optional.of((TagKey<E>) this) : Optional.empty();
    }

    @Override
    public String toString()
    {
        return "TagKey[" + this.f_203867_.m_135782_() + " / " + this.f_203868_ + "]";
    }
}
