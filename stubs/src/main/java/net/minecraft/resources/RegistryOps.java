// Stand-in for Minecraft's RegistryOps: working (DynamicOps that also know the registries, so holders can be read by id).
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class RegistryOps<T> extends DelegatingOps<T>
{
    private final RegistryOps.RegistryInfoLookup f_254691_;
    private final Map<Object, Object> context;

    public static RegistryOps.RegistryInfoLookup m_255135_(HolderLookup.Provider provider)
    {
        return new RegistryOps.RegistryInfoLookup()
        {
            @Override
            public <E> Optional<RegistryOps.RegistryInfo<E>> m_254881_(ResourceKey<? extends Registry<? extends E>> key)
            {
                return provider.<E>m_255025_(key).map(lookup -> new RegistryOps.RegistryInfo<>(lookup, lookup, lookup.m_254883_()));
            }
        };
    }

    /** Looks registries up in the built-in registries only. */
    public static RegistryOps.RegistryInfoLookup builtInLookup()
    {
        return new RegistryOps.RegistryInfoLookup()
        {
            @Override
            public <E> Optional<RegistryOps.RegistryInfo<E>> m_254881_(ResourceKey<? extends Registry<? extends E>> key)
            {
                Registry<E> registry = BuiltInRegistries.byKey(key);
                if (registry == null)
                {
                    return Optional.empty();
                }
                HolderLookup.RegistryLookup<E> lookup = registry.m_255303_();
                return Optional.of(new RegistryOps.RegistryInfo<>(lookup, lookup, lookup.m_254883_()));
            }
        };
    }

    public static <T> RegistryOps<T> m_255058_(DynamicOps<T> ops, HolderLookup.Provider provider)
    {
        return m_254963_(ops, m_255135_(provider));
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> ops, HolderLookup.Provider provider)
    {
        return m_255058_(ops, provider);
    }

    public static <T> RegistryOps<T> m_254963_(DynamicOps<T> ops, RegistryOps.RegistryInfoLookup lookup)
    {
        return new RegistryOps<>(ops, lookup, Map.of());
    }

    public static <T> RegistryOps.Builder<T> builder(DynamicOps<T> ops, RegistryOps.RegistryInfoLookup lookup)
    {
        return new RegistryOps.Builder<>(ops, lookup);
    }

    private RegistryOps(DynamicOps<T> delegate, RegistryOps.RegistryInfoLookup lookup, Map<Object, Object> context)
    {
        super(delegate);
        this.f_254691_ = lookup;
        this.context = context;
    }

    public <E> Optional<HolderOwner<E>> m_255171_(ResourceKey<? extends Registry<? extends E>> key)
    {
        return this.f_254691_.<E>m_254881_(key).map(RegistryOps.RegistryInfo::f_254725_);
    }

    public <E> Optional<HolderGetter<E>> m_255025_(ResourceKey<? extends Registry<? extends E>> key)
    {
        return this.f_254691_.<E>m_254881_(key).map(RegistryOps.RegistryInfo::f_254640_);
    }

    /** A context value put in with {@link Builder#with}, if any. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <V> V getContext(Object key)
    {
        return (V) this.context.get(key);
    }

    public static <E, O> RecordCodecBuilder<O, HolderGetter<E>> m_255081_(ResourceKey<? extends Registry<? extends E>> key)
    {
        return RecordCodecBuilder.of(o -> null, new MapCodec<HolderGetter<E>>()
        {
            @Override
            public <T1> DataResult<HolderGetter<E>> decode(DynamicOps<T1> ops, MapLike<T1> input)
            {
                if (ops instanceof RegistryOps)
                {
                    Optional<HolderGetter<E>> getter = ((RegistryOps<T1>) ops).m_255025_(key);
                    if (getter.isPresent())
                    {
                        // Always reports a stable lifecycle, where Minecraft's version passes on
                        // the registry's own elements lifecycle.
                        return DataResult.success(getter.get(), Lifecycle.stable());
                    }
                }
                // Minecraft gives a separate error when the ops are not RegistryOps. This stub
                // gives the unknown-registry message in both cases.
                return DataResult.error(() -> "Unknown registry: " + key);
            }

            @Override
            public <T1> RecordBuilder<T1> encode(HolderGetter<E> value, DynamicOps<T1> ops, RecordBuilder<T1> prefix)
            {
                return prefix;
            }

            @Override
            public <T1> Stream<T1> keys(DynamicOps<T1> ops)
            {
                return Stream.empty();
            }
        });
    }

    public static <E, O> RecordCodecBuilder<O, Holder.Reference<E>> m_254866_(ResourceKey<E> elementKey)
    {
        @SuppressWarnings({"unchecked", "rawtypes"})
        ResourceKey<? extends Registry<E>> registryKey = (ResourceKey) ResourceKey.m_135788_(elementKey.m_211136_());
        return RecordCodecBuilder.of(o -> null, new MapCodec<Holder.Reference<E>>()
        {
            @Override
            public <T1> DataResult<Holder.Reference<E>> decode(DynamicOps<T1> ops, MapLike<T1> input)
            {
                if (ops instanceof RegistryOps)
                {
                    Optional<HolderGetter<E>> getter = ((RegistryOps<T1>) ops).m_255025_(registryKey);
                    Optional<Holder.Reference<E>> holder = getter.flatMap(g -> g.m_254902_(elementKey));
                    if (holder.isPresent())
                    {
                        return DataResult.success(holder.get(), Lifecycle.stable());
                    }
                }
                return DataResult.error(() -> "Can't find value: " + elementKey);
            }

            @Override
            public <T1> RecordBuilder<T1> encode(Holder.Reference<E> value, DynamicOps<T1> ops, RecordBuilder<T1> prefix)
            {
                return prefix;
            }

            @Override
            public <T1> Stream<T1> keys(DynamicOps<T1> ops)
            {
                return Stream.empty();
            }
        });
    }

    public static final class Builder<T>
    {
        private final DynamicOps<T> ops;
        private final RegistryOps.RegistryInfoLookup lookup;
        private final Map<Object, Object> context = new HashMap<>();

        Builder(DynamicOps<T> ops, RegistryOps.RegistryInfoLookup lookup)
        {
            this.ops = ops;
            this.lookup = lookup;
        }

        public RegistryOps.Builder<T> with(Object key, Object value)
        {
            this.context.put(key, value);
            return this;
        }

        public RegistryOps<T> build()
        {
            return new RegistryOps<>(this.ops, this.lookup, Map.copyOf(this.context));
        }
    }

    public record RegistryInfo<T>(HolderOwner<T> f_254725_, HolderGetter<T> f_254640_, Lifecycle f_254740_)
    {
    }

    public interface RegistryInfoLookup
    {
        <T> Optional<RegistryOps.RegistryInfo<T>> m_254881_(ResourceKey<? extends Registry<? extends T>> key);
    }
}
