// Stand-in for Forge's DataPackRegistryEvent: working (collects the registries mods want loaded from datapacks; the loader reads them from getDataPackRegistries).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class DataPackRegistryEvent extends Event implements IModBusEvent
{
    private static final List<DataPackRegistryData<?>> REGISTRIES = new ArrayList<>();

    /** Every datapack registry asked for so far, in order. */
    public static List<DataPackRegistryData<?>> getDataPackRegistries()
    {
        return Collections.unmodifiableList(REGISTRIES);
    }

    public static class NewRegistry extends DataPackRegistryEvent
    {
        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec)
        {
            this.dataPackRegistry(registryKey, codec, null);
        }

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec, @Nullable Codec<T> networkCodec)
        {
            REGISTRIES.add(new DataPackRegistryData<>(registryKey, codec, networkCodec));
        }
    }

    /** A registry read from data/<namespace>/<registry path>/ of the datapacks with its codec; synced to clients when networkCodec is set. */
    public record DataPackRegistryData<T>(ResourceKey<Registry<T>> key, Codec<T> elementCodec, @Nullable Codec<T> networkCodec)
    {
    }
}
