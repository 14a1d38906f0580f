// Stand-in for Forge's registry: working (a view of the game registry with the same key in BuiltInRegistries; it creates that registry when the game has none).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Lifecycle;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps no entries or numeric ids of its own, unlike Forge's registry, which holds its own maps
 * and ids; every lookup and registration here goes straight to the game registry that
 * getVanillaRegistry finds or creates under the same key.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V>
{
    private final ResourceKey<Registry<V>> key;
    private Registry<V> registry;
    private Codec<V> codec;

    ForgeRegistry(ResourceKey<Registry<V>> key)
    {
        this.key = key;
    }

    /** The game registry behind this one; created and added to BuiltInRegistries when missing. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized Registry<V> getVanillaRegistry()
    {
        if (this.registry == null)
        {
            Registry<Registry<?>> root = (Registry) BuiltInRegistries.f_257047_;
            Registry<?> existing = root.m_7745_(this.key.m_135782_());
            if (existing == null)
            {
                MappedRegistry<V> created = new MappedRegistry<>(this.key, Lifecycle.stable());
                Registry.m_122965_((Registry) root, this.key.m_135782_(), created);
                existing = created;
            }
            this.registry = (Registry<V>) existing;
        }
        return this.registry;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey()
    {
        return this.key;
    }

    @Override
    public ResourceLocation getRegistryName()
    {
        return this.key.m_135782_();
    }

    @Override
    public void register(String key, V value)
    {
        this.register(new ResourceLocation(key), value);
    }

    @Override
    public void register(ResourceLocation key, V value)
    {
        if (this.containsKey(key))
        {
            throw new IllegalStateException("Duplicate registration " + key + " in " + this.getRegistryName());
        }
        Registry.m_122965_(this.getVanillaRegistry(), key, value);
    }

    @Override
    public boolean containsKey(ResourceLocation key)
    {
        return this.getVanillaRegistry().m_7804_(key);
    }

    @Override
    public boolean containsValue(V value)
    {
        return this.getVanillaRegistry().m_7854_(value).isPresent();
    }

    @Override
    public boolean isEmpty()
    {
        return this.getVanillaRegistry().m_6566_().isEmpty();
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation key)
    {
        return this.getVanillaRegistry().m_7745_(key);
    }

    @Override
    @Nullable
    public ResourceLocation getKey(V value)
    {
        ResourceLocation key = this.getVanillaRegistry().m_7981_(value);
        if (key == null)
        {
            // Forge's registries find a value by equals, not only the instance registered.
            for (Map.Entry<ResourceKey<V>, V> entry : this.getEntries())
            {
                if (entry.getValue().equals(value))
                {
                    return entry.getKey().m_135782_();
                }
            }
        }
        return key;
    }

    @Override
    public Optional<ResourceKey<V>> getResourceKey(V value)
    {
        return this.getVanillaRegistry().m_7854_(value);
    }

    @Override
    public Set<ResourceLocation> getKeys()
    {
        return new LinkedHashSet<>(this.getVanillaRegistry().m_6566_());
    }

    @Override
    public Collection<V> getValues()
    {
        Collection<V> values = new ArrayList<>();
        for (V value : this.getVanillaRegistry())
        {
            values.add(value);
        }
        return values;
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries()
    {
        return this.getVanillaRegistry().m_6579_();
    }

    @Override
    public synchronized Codec<V> getCodec()
    {
        if (this.codec == null)
        {
            this.codec = ResourceLocation.f_135803_.comapFlatMap(
                    id -> this.containsKey(id) ? DataResult.success(this.getValue(id)) : DataResult.error(() -> "Unknown registry key in " + this.getRegistryName() + ": " + id),
                    this::getKey);
        }
        return this.codec;
    }

    @Override
    public Iterator<V> iterator()
    {
        return this.getValues().iterator();
    }

    @Override
    public String toString()
    {
        return "ForgeRegistry[" + this.getRegistryName() + "]";
    }
}
