// Stand-in for Forge's RegistryObject: working (a registry entry by name, present once the entry is registered).
package net.minecraftforge.registries;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T>
{
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    @Nullable
    private T value;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey)
    {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry)
    {
        return new RegistryObject<>(name, registry.getRegistryKey());
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid)
    {
        return new RegistryObject<>(name, registryKey);
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceLocation registryName, String modid)
    {
        return new RegistryObject<>(name, ResourceKey.m_135788_(registryName));
    }

    void bind(T value)
    {
        this.value = value;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private T lookup()
    {
        if (this.value == null)
        {
            // For a registry name that has no game registry yet, this lookup goes through
            // getVanillaRegistry, which adds a new empty registry to the root; Forge's
            // RegistryObject creates no registry when it looks an entry up.
            ForgeRegistry<?> registry = RegistryManager.get(this.registryKey.m_135782_());
            if (registry.containsKey(this.name))
            {
                this.value = (T) registry.getValue(this.name);
            }
        }
        return this.value;
    }

    /** The entry; throws when it is not registered (yet). */
    @Override
    public T get()
    {
        T ret = this.lookup();
        Objects.requireNonNull(ret, () -> "Registry Object not present: " + this.name);
        return ret;
    }

    public ResourceLocation getId()
    {
        return this.name;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ResourceKey<T> getKey()
    {
        return ResourceKey.m_135785_((ResourceKey) this.registryKey, this.name);
    }

    public boolean isPresent()
    {
        return this.lookup() != null;
    }

    public void ifPresent(Consumer<? super T> consumer)
    {
        if (this.isPresent())
        {
            consumer.accept(this.get());
        }
    }

    public Stream<T> stream()
    {
        return this.isPresent() ? Stream.of(this.get()) : Stream.empty();
    }

    public RegistryObject<T> filter(Predicate<? super T> predicate)
    {
        // When the test fails, this gives a new object with the same name and registry, which
        // looks the entry up again and so is present whenever that entry is registered; Forge's
        // gives an empty object instead.
        return !this.isPresent() || predicate.test(this.get()) ? this : new RegistryObject<>(this.name, this.registryKey);
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper)
    {
        return this.isPresent() ? Optional.ofNullable(mapper.apply(this.get())) : Optional.empty();
    }

    public T orElse(T other)
    {
        return this.isPresent() ? this.get() : other;
    }

    public T orElseGet(Supplier<? extends T> other)
    {
        return this.isPresent() ? this.get() : other.get();
    }

    public T orElseThrow()
    {
        if (!this.isPresent())
        {
            throw new NoSuchElementException("Registry Object not present: " + this.name);
        }
        return this.get();
    }

    @Override
    public boolean equals(Object obj)
    {
        return this == obj || obj instanceof RegistryObject<?> other && this.name.equals(other.name) && this.registryKey.equals(other.registryKey);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.name, this.registryKey);
    }

    @Override
    public String toString()
    {
        return "RegistryObject[" + this.registryKey.m_135782_() + " / " + this.name + "]";
    }
}
