// Stand-in for Minecraft's Registry: working (values by id, key and number, with holders and tags).
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Keyable;
import com.mojang.serialization.Lifecycle;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface Registry<T> extends Keyable, IdMap<T>
{
    ResourceKey<? extends Registry<T>> m_123023_();

    default ResourceKey<? extends Registry<T>> key()
    {
        return this.m_123023_();
    }

    /**
     * In this stub, the codec is a plain name codec. Unlike Minecraft's, it does not fall back to
     * numeric ids for compressed formats and does not carry each element's lifecycle into the
     * result.
     */
    default Codec<T> m_194605_()
    {
        Codec<T> byName = ResourceLocation.f_135803_.flatXmap(
            loc -> Optional.ofNullable(this.m_7745_(loc)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + this.m_123023_() + ": " + loc)),
            value -> this.m_7854_(value).map(ResourceKey::m_135782_).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry element in " + this.m_123023_() + ":" + value)));
        return byName;
    }

    default Codec<T> byNameCodec()
    {
        return this.m_194605_();
    }

    default Codec<Holder<T>> m_206110_()
    {
        return ResourceLocation.f_135803_.flatXmap(
            loc -> this.m_203636_(ResourceKey.m_135785_(this.m_123023_(), loc)).map(h -> DataResult.<Holder<T>>success(h)).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + this.m_123023_() + ": " + loc)),
            holder -> holder.m_203543_().map(ResourceKey::m_135782_).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry element in " + this.m_123023_() + ":" + holder)));
    }

    @Override
    default <U> Stream<U> keys(DynamicOps<U> ops)
    {
        return this.m_6566_().stream().map(loc -> ops.createString(loc.toString()));
    }

    @Nullable
    ResourceLocation m_7981_(T value);

    @Nullable
    default ResourceLocation getKey(T value)
    {
        return this.m_7981_(value);
    }

    Optional<ResourceKey<T>> m_7854_(T value);

    default Optional<ResourceKey<T>> getResourceKey(T value)
    {
        return this.m_7854_(value);
    }

    @Nullable
    T m_6246_(@Nullable ResourceKey<T> key);

    @Nullable
    T m_7745_(@Nullable ResourceLocation location);

    @Nullable
    default T get(@Nullable ResourceLocation location)
    {
        return this.m_7745_(location);
    }

    Lifecycle m_6228_(T value);

    Lifecycle m_203658_();

    default Optional<T> m_6612_(@Nullable ResourceLocation location)
    {
        return Optional.ofNullable(this.m_7745_(location));
    }

    default Optional<T> getOptional(@Nullable ResourceLocation location)
    {
        return this.m_6612_(location);
    }

    default Optional<T> m_123009_(@Nullable ResourceKey<T> key)
    {
        return Optional.ofNullable(this.m_6246_(key));
    }

    default T m_123013_(ResourceKey<T> key)
    {
        T value = this.m_6246_(key);
        if (value == null)
        {
            throw new IllegalStateException("Missing key in " + this.m_123023_() + ": " + key);
        }
        return value;
    }

    Set<ResourceLocation> m_6566_();

    default Set<ResourceLocation> keySet()
    {
        return this.m_6566_();
    }

    Set<Map.Entry<ResourceKey<T>, T>> m_6579_();

    default Set<Map.Entry<ResourceKey<T>, T>> entrySet()
    {
        return this.m_6579_();
    }

    Set<ResourceKey<T>> m_214010_();

    Optional<Holder.Reference<T>> m_213642_(RandomSource random);

    default Stream<T> m_123024_()
    {
        return StreamSupport.stream(this.spliterator(), false);
    }

    default Stream<T> stream()
    {
        return this.m_123024_();
    }

    boolean m_7804_(ResourceLocation location);

    default boolean containsKey(ResourceLocation location)
    {
        return this.m_7804_(location);
    }

    boolean m_142003_(ResourceKey<T> key);

    static <T> T m_122961_(Registry<? super T> registry, String id, T value)
    {
        return m_122965_(registry, new ResourceLocation(id), value);
    }

    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value)
    {
        return m_194579_(registry, ResourceKey.m_135785_(registry.m_123023_(), id), value);
    }

    static <V, T extends V> T m_194579_(Registry<V> registry, ResourceKey<V> key, T value)
    {
        ((WritableRegistry<V>) registry).m_255290_(key, value, Lifecycle.stable());
        return value;
    }

    static <T> Holder.Reference<T> m_263174_(Registry<T> registry, ResourceKey<T> key, T value)
    {
        return ((WritableRegistry<T>) registry).m_255290_(key, value, Lifecycle.stable());
    }

    static <T> T register(Registry<? super T> registry, String id, T value)
    {
        return m_122961_(registry, id, value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value)
    {
        return m_122965_(registry, id, value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value)
    {
        return m_194579_(registry, key, value);
    }

    Registry<T> m_203521_();

    Holder.Reference<T> m_203693_(T value);

    Optional<Holder.Reference<T>> m_203300_(int id);

    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);

    default Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key)
    {
        return this.m_203636_(key);
    }

    Holder<T> m_263177_(T value);

    default Holder<T> wrapAsHolder(T value)
    {
        return this.m_263177_(value);
    }

    default Holder.Reference<T> m_246971_(ResourceKey<T> key)
    {
        return this.m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.m_123023_() + ": " + key));
    }

    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key)
    {
        return this.m_246971_(key);
    }

    Stream<Holder.Reference<T>> m_203611_();

    Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag);

    default Optional<HolderSet.Named<T>> getTag(TagKey<T> tag)
    {
        return this.m_203431_(tag);
    }

    default Iterable<Holder<T>> m_206058_(TagKey<T> tag)
    {
        return this.m_203431_(tag).<Iterable<Holder<T>>>map(set -> set).orElse(List.of());
    }

    default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag)
    {
        return this.m_206058_(tag);
    }

    HolderSet.Named<T> m_203561_(TagKey<T> tag);

    Stream<Pair<TagKey<T>, HolderSet.Named<T>>> m_203612_();

    Stream<TagKey<T>> m_203613_();

    void m_203635_();

    void m_203652_(Map<TagKey<T>, List<Holder<T>>> tags);

    HolderOwner<T> m_255331_();

    HolderLookup.RegistryLookup<T> m_255303_();

    default HolderLookup.RegistryLookup<T> asLookup()
    {
        return this.m_255303_();
    }
}
