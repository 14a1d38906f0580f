// Stand-in for Minecraft's MappedRegistry: working (the map-backed registry: ids, keys, holders and tags).
package net.minecraft.core;

import com.google.common.collect.Iterators;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Lifecycle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public class MappedRegistry<T> implements WritableRegistry<T>
{
    final ResourceKey<? extends Registry<T>> f_205841_;
    private final List<Holder.Reference<T>> f_244282_ = new ArrayList<>();
    private final Map<T, Integer> f_122675_ = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> f_205842_ = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> f_205843_ = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> f_205844_ = new IdentityHashMap<>();
    private final Map<T, Lifecycle> f_205845_ = new IdentityHashMap<>();
    private Lifecycle f_205846_;
    private volatile Map<TagKey<T>, HolderSet.Named<T>> f_205847_ = new LinkedHashMap<>();
    private boolean f_205848_;
    @Nullable
    private Map<T, Holder.Reference<T>> f_205849_;
    private final HolderLookup.RegistryLookup<T> f_256808_ = new HolderLookup.RegistryLookup<T>()
    {
        @Override
        public ResourceKey<? extends Registry<? extends T>> m_254879_()
        {
            return MappedRegistry.this.f_205841_;
        }

        @Override
        public Lifecycle m_254883_()
        {
            return MappedRegistry.this.m_203658_();
        }

        @Override
        public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key)
        {
            return MappedRegistry.this.m_203636_(key);
        }

        @Override
        public Stream<Holder.Reference<T>> m_214062_()
        {
            return MappedRegistry.this.m_203611_();
        }

        @Override
        public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag)
        {
            return MappedRegistry.this.m_203431_(tag);
        }

        @Override
        public Stream<HolderSet.Named<T>> m_214063_()
        {
            return MappedRegistry.this.m_203612_().map(Pair::getSecond);
        }
    };

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle)
    {
        this(key, lifecycle, false);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle, boolean hasIntrusiveHolders)
    {
        this.f_205841_ = key;
        this.f_205846_ = lifecycle;
        if (hasIntrusiveHolders)
        {
            this.f_205849_ = new IdentityHashMap<>();
        }
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_()
    {
        return this.f_205841_;
    }

    @Override
    public String toString()
    {
        return "Registry[" + this.f_205841_ + " (" + this.f_205846_ + ")]";
    }

    @Override
    public synchronized Holder.Reference<T> m_203704_(int id, ResourceKey<T> key, T value, Lifecycle lifecycle)
    {
        // In this stub, writes are still taken after m_203521_ has run, unlike Minecraft, whose
        // registry throws an IllegalStateException once it is frozen.
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        Holder.Reference<T> old = this.f_205843_.get(key);
        if (old != null && old.m_203633_())
        {
            this.f_205844_.remove(old.m_203334_());
            this.f_122675_.remove(old.m_203334_());
            this.f_205845_.remove(old.m_203334_());
        }
        Holder.Reference<T> holder;
        if (this.f_205849_ != null && this.f_205849_.containsKey(value))
        {
            holder = this.f_205849_.remove(value);
        }
        else if (old != null)
        {
            holder = old;
        }
        else
        {
            holder = this.f_205849_ != null ? Holder.Reference.m_255375_(this.m_255331_(), value) : Holder.Reference.m_254896_(this.m_255331_(), key);
        }
        this.f_205843_.put(key, holder);
        this.f_205842_.put(key.m_135782_(), holder);
        this.f_205844_.put(value, holder);
        while (this.f_244282_.size() <= id)
        {
            this.f_244282_.add(null);
        }
        this.f_244282_.set(id, holder);
        this.f_122675_.put(value, id);
        this.f_205845_.put(value, lifecycle);
        this.f_205846_ = this.f_205846_.add(lifecycle);
        holder.m_247654_(key);
        holder.m_247657_(value);
        return holder;
    }

    @Override
    public synchronized Holder.Reference<T> m_255290_(ResourceKey<T> key, T value, Lifecycle lifecycle)
    {
        Holder.Reference<T> old = this.f_205843_.get(key);
        if (old != null && old.m_203633_())
        {
            return this.m_203704_(this.m_7447_(old.m_203334_()), key, value, lifecycle);
        }
        return this.m_203704_(this.f_244282_.size(), key, value, lifecycle);
    }

    @Nullable
    @Override
    public ResourceLocation m_7981_(T value)
    {
        Holder.Reference<T> holder = this.f_205844_.get(value);
        return holder != null ? holder.m_205785_().m_135782_() : null;
    }

    @Override
    public Optional<ResourceKey<T>> m_7854_(T value)
    {
        return Optional.ofNullable(this.f_205844_.get(value)).map(Holder.Reference::m_205785_);
    }

    @Override
    public int m_7447_(@Nullable T value)
    {
        Integer id = value == null ? null : this.f_122675_.get(value);
        return id == null ? IdMap.f_122703_ : id;
    }

    @Nullable
    @Override
    public T m_6246_(@Nullable ResourceKey<T> key)
    {
        Holder.Reference<T> holder = key == null ? null : this.f_205843_.get(key);
        return holder != null && holder.m_203633_() ? holder.m_203334_() : null;
    }

    @Nullable
    @Override
    public T m_7942_(int id)
    {
        if (id < 0 || id >= this.f_244282_.size())
        {
            return null;
        }
        Holder.Reference<T> holder = this.f_244282_.get(id);
        return holder != null && holder.m_203633_() ? holder.m_203334_() : null;
    }

    @Override
    public Optional<Holder.Reference<T>> m_203300_(int id)
    {
        return id >= 0 && id < this.f_244282_.size() ? Optional.ofNullable(this.f_244282_.get(id)) : Optional.empty();
    }

    @Override
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key)
    {
        return Optional.ofNullable(this.f_205843_.get(key));
    }

    @Override
    public Holder<T> m_263177_(T value)
    {
        Holder.Reference<T> holder = this.f_205844_.get(value);
        return holder != null ? holder : Holder.m_205709_(value);
    }

    Holder.Reference<T> m_246848_(ResourceKey<T> key)
    {
        // In this stub, any unknown key gets a stand-alone holder, even when the registry has
        // intrusive holders or is frozen. Minecraft's registry throws an IllegalStateException in
        // both cases.
        return this.f_205843_.computeIfAbsent(key, k -> Holder.Reference.m_254896_(this.m_255331_(), k));
    }

    @Override
    public int m_13562_()
    {
        return this.f_205843_.size();
    }

    @Override
    public Lifecycle m_6228_(T value)
    {
        // A value that was never registered gives Lifecycle.experimental() in this stub, unlike
        // Minecraft, which returns the stored lifecycle as is and so gives null.
        Lifecycle lifecycle = this.f_205845_.get(value);
        return lifecycle != null ? lifecycle : Lifecycle.experimental();
    }

    @Override
    public Lifecycle m_203658_()
    {
        return this.f_205846_;
    }

    @Override
    public Iterator<T> iterator()
    {
        List<T> values = new ArrayList<>();
        for (Holder.Reference<T> holder : this.f_244282_)
        {
            if (holder != null && holder.m_203633_())
            {
                values.add(holder.m_203334_());
            }
        }
        return values.iterator();
    }

    @Nullable
    @Override
    public T m_7745_(@Nullable ResourceLocation location)
    {
        Holder.Reference<T> holder = location == null ? null : this.f_205842_.get(location);
        return holder != null && holder.m_203633_() ? holder.m_203334_() : null;
    }

    @Override
    public Set<ResourceLocation> m_6566_()
    {
        return Collections.unmodifiableSet(this.f_205842_.keySet());
    }

    @Override
    public Set<ResourceKey<T>> m_214010_()
    {
        return Collections.unmodifiableSet(this.f_205843_.keySet());
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_()
    {
        Map<ResourceKey<T>, T> map = new LinkedHashMap<>();
        this.f_205843_.forEach((k, h) -> {
            if (h.m_203633_())
            {
                map.put(k, h.m_203334_());
            }
        });
        return Collections.unmodifiableSet(map.entrySet());
    }

    @Override
    public Stream<Holder.Reference<T>> m_203611_()
    {
        return this.f_244282_.stream().filter(Objects::nonNull);
    }

    @Override
    public Stream<Pair<TagKey<T>, HolderSet.Named<T>>> m_203612_()
    {
        return this.f_205847_.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()));
    }

    @Override
    public HolderSet.Named<T> m_203561_(TagKey<T> tag)
    {
        HolderSet.Named<T> named = this.f_205847_.get(tag);
        if (named == null)
        {
            named = HolderSet.m_255229_(this.m_255331_(), tag);
            Map<TagKey<T>, HolderSet.Named<T>> map = new LinkedHashMap<>(this.f_205847_);
            map.put(tag, named);
            this.f_205847_ = map;
        }
        return named;
    }

    @Override
    public Stream<TagKey<T>> m_203613_()
    {
        return this.f_205847_.keySet().stream();
    }

    @Override
    public boolean m_142427_()
    {
        return this.f_205843_.isEmpty();
    }

    @Override
    public Optional<Holder.Reference<T>> m_213642_(RandomSource random)
    {
        List<Holder.Reference<T>> list = this.m_203611_().collect(Collectors.toList());
        return list.isEmpty() ? Optional.empty() : Optional.of(list.get(random.m_188503_(list.size())));
    }

    @Override
    public boolean m_7804_(ResourceLocation location)
    {
        return this.f_205842_.containsKey(location);
    }

    @Override
    public boolean m_142003_(ResourceKey<T> key)
    {
        return this.f_205843_.containsKey(key);
    }

    @Override
    public Registry<T> m_203521_()
    {
        // Freezing only sets the flag here, and nothing in this stub reads it. Minecraft's freeze
        // binds values and throws an IllegalStateException for keys left without a value or for
        // intrusive holders never registered. It then blocks further writes, including those made
        // through m_203693_ and m_254893_.
        this.f_205848_ = true;
        return this;
    }

    @Override
    public Holder.Reference<T> m_203693_(T value)
    {
        if (this.f_205849_ == null)
        {
            throw new IllegalStateException("This registry can't create intrusive holders");
        }
        return this.f_205849_.computeIfAbsent(value, v -> Holder.Reference.m_255375_(this.m_255331_(), v));
    }

    @Override
    public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag)
    {
        return Optional.ofNullable(this.f_205847_.get(tag));
    }

    @Override
    public void m_203652_(Map<TagKey<T>, List<Holder<T>>> tags)
    {
        Map<Holder.Reference<T>, List<TagKey<T>>> byHolder = new IdentityHashMap<>();
        this.f_205843_.values().forEach(h -> byHolder.put(h, new ArrayList<>()));
        tags.forEach((tag, holders) -> {
            for (Holder<T> holder : holders)
            {
                // Direct holders, and references not keyed in this registry, are skipped here
                // without error. Minecraft throws an IllegalStateException for either while
                // binding tags. Such holders still end up in the named set through the call that
                // follows.
                if (holder instanceof Holder.Reference && byHolder.containsKey(holder))
                {
                    byHolder.get(holder).add(tag);
                }
            }
        });
        Map<TagKey<T>, HolderSet.Named<T>> map = new LinkedHashMap<>(this.f_205847_);
        tags.forEach((tag, holders) -> map.computeIfAbsent(tag, t -> HolderSet.m_255229_(this.m_255331_(), t)).m_205835_(holders));
        byHolder.forEach(Holder.Reference::m_205769_);
        this.f_205847_ = map;
    }

    @Override
    public void m_203635_()
    {
        this.f_205847_.values().forEach(set -> set.m_205835_(List.of()));
        this.f_205843_.values().forEach(h -> h.m_205769_(Set.of()));
    }

    @Override
    public HolderGetter<T> m_254893_()
    {
        return new HolderGetter<T>()
        {
            @Override
            public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key)
            {
                return Optional.of(MappedRegistry.this.m_246848_(key));
            }

            @Override
            public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag)
            {
                return Optional.of(MappedRegistry.this.m_203561_(tag));
            }
        };
    }

    @Override
    public HolderOwner<T> m_255331_()
    {
        return this.f_256808_;
    }

    @Override
    public HolderLookup.RegistryLookup<T> m_255303_()
    {
        return this.f_256808_;
    }
}
