// Stand-in for Minecraft's DefaultedMappedRegistry: working (a mapped registry with a default entry).
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/**
 * Until the default key is registered, these lookups return the plain result (null, -1 or empty),
 * whereas Minecraft's dereference the missing default and fail.
 */
public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T>
{
    private final ResourceLocation f_260516_;
    private Holder.Reference<T> f_260639_;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle, boolean hasIntrusiveHolders)
    {
        super(key, lifecycle, hasIntrusiveHolders);
        this.f_260516_ = new ResourceLocation(defaultKey);
    }

    @Override
    public Holder.Reference<T> m_203704_(int id, ResourceKey<T> key, T value, Lifecycle lifecycle)
    {
        Holder.Reference<T> holder = super.m_203704_(id, key, value, lifecycle);
        if (this.f_260516_.equals(key.m_135782_()))
        {
            this.f_260639_ = holder;
        }
        return holder;
    }

    @Override
    public int m_7447_(@Nullable T value)
    {
        int id = super.m_7447_(value);
        return id == -1 && this.f_260639_ != null ? super.m_7447_(this.f_260639_.m_203334_()) : id;
    }

    @Override
    public ResourceLocation m_7981_(T value)
    {
        ResourceLocation location = super.m_7981_(value);
        return location == null ? this.f_260516_ : location;
    }

    @Override
    public T m_7745_(@Nullable ResourceLocation location)
    {
        T value = super.m_7745_(location);
        return value == null && this.f_260639_ != null ? this.f_260639_.m_203334_() : value;
    }

    @Override
    public Optional<T> m_6612_(@Nullable ResourceLocation location)
    {
        return Optional.ofNullable(super.m_7745_(location));
    }

    @Override
    public T m_7942_(int id)
    {
        T value = super.m_7942_(id);
        return value == null && this.f_260639_ != null ? this.f_260639_.m_203334_() : value;
    }

    @Override
    public Optional<Holder.Reference<T>> m_213642_(RandomSource random)
    {
        Optional<Holder.Reference<T>> r = super.m_213642_(random);
        return r.isPresent() || this.f_260639_ == null ? r : Optional.of(this.f_260639_);
    }

    @Override
    public ResourceLocation m_122315_()
    {
        return this.f_260516_;
    }
}
