// Stand-in for Minecraft's RegistryCodecs: working (holder-set codecs read against the built-in registries: "#tag", "id" or a list of ids).
package net.minecraft.core;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class RegistryCodecs
{
    public static <E> Codec<HolderSet<E>> m_206277_(ResourceKey<? extends Registry<E>> registryKey)
    {
        return m_206279_(registryKey, false);
    }

    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey)
    {
        return m_206277_(registryKey);
    }

    public static <E> Codec<HolderSet<E>> m_206279_(ResourceKey<? extends Registry<E>> registryKey, boolean forceList)
    {
        Codec<List<String>> ids = Codec.either(Codec.STRING.listOf(), Codec.STRING).xmap(e -> e.map(l -> l, List::of), l -> !forceList && l.size() == 1 ? Either.right(l.get(0)) : Either.left(l));
        return ids.comapFlatMap(list -> decode(registryKey, list), set -> encode(registryKey, set));
    }

    private static <E> DataResult<HolderSet<E>> decode(ResourceKey<? extends Registry<E>> registryKey, List<String> list)
    {
        // Always reads from the built-in registries. Minecraft instead resolves holder sets
        // through the registry lookup carried by RegistryOps, so registries that are not built in
        // give an error here.
        Registry<E> registry = BuiltInRegistries.byKey(registryKey);
        if (registry == null)
        {
            return DataResult.error(() -> "Unknown registry: " + registryKey);
        }
        if (list.size() == 1 && list.get(0).startsWith("#"))
        {
            ResourceLocation tag = ResourceLocation.m_135820_(list.get(0).substring(1));
            if (tag == null)
            {
                return DataResult.error(() -> "Not a valid tag id: " + list.get(0));
            }
            return DataResult.success(registry.m_203561_(TagKey.m_203882_(registryKey, tag)));
        }
        List<Holder<E>> holders = new ArrayList<>();
        for (String id : list)
        {
            ResourceLocation loc = ResourceLocation.m_135820_(id);
            if (loc == null)
            {
                return DataResult.error(() -> "Not a valid id: " + id);
            }
            java.util.Optional<Holder.Reference<E>> holder = registry.m_203636_(ResourceKey.m_135785_(registryKey, loc));
            if (holder.isEmpty())
            {
                return DataResult.error(() -> "Unknown registry key in " + registryKey + ": " + loc);
            }
            holders.add(holder.get());
        }
        return DataResult.success(HolderSet.m_205800_(holders));
    }

    private static <E> List<String> encode(ResourceKey<? extends Registry<E>> registryKey, HolderSet<E> set)
    {
        return set.m_203440_().map(tag -> List.of("#" + tag.f_203868_()), holders -> {
            List<String> ids = new ArrayList<>();
            for (Holder<E> holder : holders)
            {
                holder.m_203543_().ifPresent(key -> ids.add(key.m_135782_().toString()));
            }
            return ids;
        });
    }
}
