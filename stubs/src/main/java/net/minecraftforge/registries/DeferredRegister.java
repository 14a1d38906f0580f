// Stand-in for Forge's DeferredRegister: working (entries named now, created and registered when RegisterEvent for their registry reaches the mod bus).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T>
{
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;
    private boolean registeredOnBus;
    private RegistryBuilder<T> registryBuilder;
    private IForgeRegistry<T> customRegistry;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid)
    {
        this.registryKey = registryKey;
        this.modid = modid;
        // Known from now on, so RegisterEvent is posted for this registry.
        RegistryManager.get(registryKey);
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid)
    {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid)
    {
        return new DeferredRegister<>(key, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceLocation registryName, String modid)
    {
        return new DeferredRegister<>(ResourceKey.m_135788_(registryName), modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier)
    {
        if (this.seenRegisterEvent)
        {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        ResourceLocation key = new ResourceLocation(this.modid, name);
        RegistryObject<I> object = RegistryObject.create(key, (ResourceKey<? extends Registry<I>>) (ResourceKey<?>) this.registryKey, this.modid);
        if (this.entries.putIfAbsent((RegistryObject<T>) object, supplier) != null)
        {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        return object;
    }

    /** Hooks this register to the mod bus: its entries are created in the RegisterEvent of its registry. */
    public void register(IEventBus bus)
    {
        if (this.registeredOnBus)
        {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        this.registeredOnBus = true;
        bus.addListener(RegisterEvent.class, this::addEntries);
        if (this.registryBuilder != null)
        {
            bus.addListener(NewRegistryEvent.class, event -> event.create(this.registryBuilder, registry -> this.customRegistry = registry));
        }
    }

    /** Asks for a new registry under this register's key, created through NewRegistryEvent. */
    public Supplier<IForgeRegistry<T>> makeRegistry(Supplier<RegistryBuilder<T>> builder)
    {
        this.registryBuilder = builder.get().setName(this.registryKey.m_135782_());
        return () -> this.customRegistry;
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event)
    {
        if (!event.getRegistryKey().m_135782_().equals(this.registryKey.m_135782_()))
        {
            return;
        }
        this.seenRegisterEvent = true;
        ForgeRegistry<T> registry = (ForgeRegistry<T>) (ForgeRegistry<?>) event.getForgeRegistry();
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> entry : this.entries.entrySet())
        {
            T value = entry.getValue().get();
            if (value == null)
            {
                throw new NullPointerException("Registry supplier for " + entry.getKey().getId() + " returned null");
            }
            registry.register(entry.getKey().getId(), value);
            entry.getKey().bind(value);
        }
    }

    public Collection<RegistryObject<T>> getEntries()
    {
        return Collections.unmodifiableSet(this.entries.keySet());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public TagKey<T> createTagKey(String path)
    {
        return TagKey.m_203882_((ResourceKey) this.registryKey, new ResourceLocation(this.modid, path));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public TagKey<T> createTagKey(ResourceLocation location)
    {
        return TagKey.m_203882_((ResourceKey) this.registryKey, location);
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey()
    {
        return this.registryKey;
    }

    public ResourceLocation getRegistryName()
    {
        return this.registryKey.m_135782_();
    }
}
