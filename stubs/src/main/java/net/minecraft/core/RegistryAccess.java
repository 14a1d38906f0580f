// Stand-in for Minecraft's RegistryAccess: working (finds a registry by its key).
package net.minecraft.core;

import com.google.common.collect.ImmutableMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider
{
    /**
     * Unlike Minecraft, this stub's freeze (m_203557_) copies and freezes nothing, so this empty
     * frozen access is only a view over an empty map.
     */
    RegistryAccess.Frozen f_243945_ = new RegistryAccess.ImmutableRegistryAccess(Map.of()).m_203557_();
    RegistryAccess.Frozen EMPTY = f_243945_;

    <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key)
    {
        return this.m_6632_(key);
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> m_255025_(ResourceKey<? extends Registry<? extends T>> key)
    {
        return this.<T>m_6632_(key).map(Registry::m_255303_);
    }

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key)
    {
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key)
    {
        return this.m_175515_(key);
    }

    Stream<RegistryAccess.RegistryEntry<?>> m_206193_();

    default Stream<RegistryAccess.RegistryEntry<?>> registries()
    {
        return this.m_206193_();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static RegistryAccess.Frozen m_206165_(Registry<? extends Registry<?>> registries)
    {
        return new RegistryAccess.Frozen()
        {
            @Override
            public <T> Optional<Registry<T>> m_6632_(ResourceKey<? extends Registry<? extends T>> key)
            {
                Registry<Registry<T>> all = (Registry) registries;
                return all.m_6612_(key.m_135782_());
            }

            @Override
            public Stream<RegistryAccess.RegistryEntry<?>> m_206193_()
            {
                return registries.m_6579_().stream().map(e -> RegistryAccess.RegistryEntry.m_206241_((Map.Entry) e));
            }
        };
    }

    /**
     * Returns a live view that forwards to this access. Minecraft's freeze instead copies each
     * registry into a new access and freezes each one, which this stub skips.
     */
    default RegistryAccess.Frozen m_203557_()
    {
        RegistryAccess self = this;
        return new RegistryAccess.Frozen()
        {
            @Override
            public <T> Optional<Registry<T>> m_6632_(ResourceKey<? extends Registry<? extends T>> key)
            {
                return self.m_6632_(key);
            }

            @Override
            public Stream<RegistryAccess.RegistryEntry<?>> m_206193_()
            {
                return self.m_206193_();
            }
        };
    }

    interface Frozen extends RegistryAccess
    {
    }

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> f_206233_, Registry<T> f_206234_)
    {
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static <T, R extends Registry<? extends T>> RegistryAccess.RegistryEntry<T> m_206241_(Map.Entry<? extends ResourceKey<? extends Registry<?>>, R> entry)
        {
            return new RegistryAccess.RegistryEntry<>((ResourceKey) entry.getKey(), (Registry) entry.getValue());
        }

        public ResourceKey<? extends Registry<T>> key()
        {
            return this.f_206233_;
        }

        public Registry<T> value()
        {
            return this.f_206234_;
        }
    }

    class ImmutableRegistryAccess implements RegistryAccess
    {
        private final Map<? extends ResourceKey<? extends Registry<?>>, ? extends Registry<?>> f_206220_;

        public ImmutableRegistryAccess(Map<? extends ResourceKey<? extends Registry<?>>, ? extends Registry<?>> registries)
        {
            this.f_206220_ = ImmutableMap.copyOf(registries);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key)
        {
            return Optional.ofNullable((Registry<E>) this.f_206220_.get(key));
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Stream<RegistryAccess.RegistryEntry<?>> m_206193_()
        {
            return this.f_206220_.entrySet().stream().map(e -> RegistryAccess.RegistryEntry.m_206241_((Map.Entry) e));
        }
    }
}
