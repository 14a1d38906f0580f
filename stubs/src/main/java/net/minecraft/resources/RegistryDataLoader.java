// Stand-in for Minecraft's RegistryDataLoader: working (fills a datapack registry from data/<ns>/<registry dir>/*.json).
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class RegistryDataLoader
{
    /** The folder of a registry: its path for vanilla registries, "namespace/path" for the others. */
    protected static String m_246502_(ResourceLocation registryId)
    {
        return registryId.m_135827_().equals("minecraft") ? registryId.m_135815_() : registryId.m_135827_() + "/" + registryId.m_135815_();
    }

    public static String registryDirPath(ResourceLocation registryId)
    {
        return m_246502_(registryId);
    }

    static <E> void m_255048_(RegistryOps.RegistryInfoLookup lookup, ResourceManager manager, ResourceKey<? extends Registry<E>> registryKey, WritableRegistry<E> registry, Decoder<E> decoder, Map<ResourceKey<?>, Exception> errors)
    {
        FileToIdConverter converter = FileToIdConverter.m_246568_(m_246502_(registryKey.m_135782_()));
        RegistryOps<JsonElement> ops = RegistryOps.m_254963_(JsonOps.INSTANCE, lookup);
        for (Map.Entry<ResourceLocation, Resource> entry : converter.m_247457_(manager).entrySet())
        {
            ResourceLocation file = entry.getKey();
            ResourceKey<E> key = ResourceKey.m_135785_(registryKey, converter.m_245273_(file));
            Resource resource = entry.getValue();
            try (Reader reader = resource.m_215508_())
            {
                JsonElement json = JsonParser.parseReader(reader);
                DataResult<E> result = decoder.parse(ops, json);
                E value = result.getOrThrow(false, message -> {
                });
                registry.m_255290_(key, value, resource.m_247137_() ? Lifecycle.stable() : result.lifecycle());
            }
            catch (Exception e)
            {
                errors.put(key, new IllegalStateException(String.format(Locale.ROOT, "Failed to parse %s from pack %s", file, resource.m_215506_()), e));
            }
        }
    }

    /** Loads every entry of one datapack registry; returns the entries that failed, with why. */
    public static <E> Map<ResourceKey<?>, Exception> load(RegistryOps.RegistryInfoLookup lookup, ResourceManager manager, ResourceKey<? extends Registry<E>> registryKey, WritableRegistry<E> registry, Decoder<E> decoder)
    {
        Map<ResourceKey<?>, Exception> errors = new LinkedHashMap<>();
        m_255048_(lookup, manager, registryKey, registry, decoder, errors);
        return errors;
    }
}
