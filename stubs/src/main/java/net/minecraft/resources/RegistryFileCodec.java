// Stand-in for Minecraft's RegistryFileCodec: working (a holder written as its id when it has one, else as the element itself).
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class RegistryFileCodec<E> implements Codec<Holder<E>>
{
    private final ResourceKey<? extends Registry<E>> f_135570_;
    private final Codec<E> f_135571_;
    private final boolean f_135572_;

    public static <E> RegistryFileCodec<E> m_135589_(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec)
    {
        return m_135592_(registryKey, elementCodec, true);
    }

    public static <E> RegistryFileCodec<E> m_135592_(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec, boolean allowInline)
    {
        return new RegistryFileCodec<>(registryKey, elementCodec, allowInline);
    }

    private RegistryFileCodec(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec, boolean allowInline)
    {
        this.f_135570_ = registryKey;
        this.f_135571_ = elementCodec;
        this.f_135572_ = allowInline;
    }

    @Override
    public <T> DataResult<T> encode(Holder<E> holder, DynamicOps<T> ops, T prefix)
    {
        // Writes the id whenever the holder has a key, whatever the ops. Minecraft's codec does so
        // only under RegistryOps, and there it fails for a holder not valid in that registry set.
        // Under other ops it always writes the element inline.
        Optional<ResourceKey<E>> key = holder.m_203543_();
        if (key.isPresent())
        {
            return ResourceLocation.f_135803_.encode(key.get().m_135782_(), ops, prefix);
        }
        return this.f_135571_.encode(holder.m_203334_(), ops, prefix);
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input)
    {
        // Always tries to read an id first, then falls back to the built-in registries.
        // Minecraft's codec decodes inline whenever the ops are not RegistryOps, and fails when
        // the ops lack the registry rather than searching elsewhere.
        DataResult<Pair<ResourceLocation, T>> id = ResourceLocation.f_135803_.decode(ops, input);
        if (id.result().isEmpty())
        {
            if (!this.f_135572_)
            {
                return DataResult.error(() -> "Inline definitions not allowed here");
            }
            return this.f_135571_.decode(ops, input).map(p -> p.mapFirst(Holder::m_205709_));
        }
        Pair<ResourceLocation, T> pair = id.result().get();
        ResourceKey<E> key = ResourceKey.m_135785_(this.f_135570_, pair.getFirst());
        Optional<? extends Holder<E>> holder = Optional.empty();
        if (ops instanceof RegistryOps)
        {
            Optional<HolderGetter<E>> getter = ((RegistryOps<T>) ops).m_255025_(this.f_135570_);
            holder = getter.flatMap(g -> g.m_254902_(key));
        }
        if (holder.isEmpty())
        {
            Registry<E> registry = BuiltInRegistries.byKey(this.f_135570_);
            if (registry != null)
            {
                holder = registry.m_203636_(key);
            }
        }
        if (holder.isEmpty())
        {
            return DataResult.error(() -> "Failed to get element " + key);
        }
        Holder<E> found = holder.get();
        return DataResult.success(Pair.of(found, pair.getSecond()));
    }

    @Override
    public String toString()
    {
        return "RegistryFileCodec[" + this.f_135570_ + " " + this.f_135571_ + "]";
    }
}
