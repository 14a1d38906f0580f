// Stand-in for Forge's RegisterEvent: working (posted once per registry on the mod buses; register only acts when the key is this event's registry).
package net.minecraftforge.registries;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent
{
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry)
    {
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier)
    {
        if (this.registry.getRegistryName().equals(registryKey.m_135782_()))
        {
            ((ForgeRegistry<T>) this.registry).register(name, valueSupplier.get());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer)
    {
        if (this.registry.getRegistryName().equals(registryKey.m_135782_()))
        {
            consumer.accept((name, value) -> ((ForgeRegistry<T>) this.registry).register(name, value));
        }
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey()
    {
        return this.registry.getRegistryKey();
    }

    /**
     * Never null here, because RegistryManager wraps every registry in a ForgeRegistry; Forge's
     * gives null for a registry that is not a Forge registry.
     */
    @SuppressWarnings("unchecked")
    public <T> IForgeRegistry<T> getForgeRegistry()
    {
        return (IForgeRegistry<T>) this.registry;
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> getVanillaRegistry()
    {
        return (Registry<T>) this.registry.getVanillaRegistry();
    }

    @FunctionalInterface
    public interface RegisterHelper<T>
    {
        void register(ResourceLocation name, T value);

        default void register(String name, T value)
        {
            this.register(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name), value);
        }

        default void register(ResourceKey<T> key, T value)
        {
            this.register(key.m_135782_(), value);
        }
    }
}
