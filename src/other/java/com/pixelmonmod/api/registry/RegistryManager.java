/*
 * Keeps one Registry per class in a static map, created the first time that class is looked up.
 * Each registry maps normalised keys to RegistryValue holders and values back to their holders.
 * register stores a value under a key, and getRegistryValue finds the holder for a value.
 * getAllValues and getAllKeys list a registry's contents.
 */
package com.pixelmonmod.api.registry;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class RegistryManager {
    private static final Map<Class<?>, Registry<?>> REGISTRIES = Maps.newHashMap();

    protected static <T> Registry<T> getRegistry(Class<?> type) {
        // The cast is unchecked, so the registry is typed by whatever T the caller names.
        return (Registry<T>) REGISTRIES.computeIfAbsent(type, t -> new Registry<>());
    }

    public static <T> void register(String key, T value) {
        // Uses the value's runtime class, so a subclass instance lands in the subclass's registry,
        // not the parent's. The value must be non-null.
        register(key, value, (Class<T>) value.getClass());
    }

    public static <T> void register(String key, T value, Class<T> clazz) {
        getRegistry(clazz).setValue(key, value);
    }

    public static <T> RegistryValue<T> getRegistryValue(T value) {
        // Looks in the registry of the value's runtime class and returns null when the value was
        // never registered.
        return RegistryManager.<T>getRegistry(value.getClass()).getKeyForValue(value);
    }

    public static <T> List<T> getAllValues(Class<T> type) {
        List<T> all = Lists.newArrayList();
        // We can do this because everything that isn't T will be excluded from the registry
        for (RegistryValue<Object> value :getRegistry(type).getAll()) {
            // Only initialized holders contribute, so invalidated ones are skipped.
            value.ifInitialized(o -> all.add((T) o));
        }
        return all;
    }

    public static List<String> getAllKeys(Class<?> type) {
        // Returns an immutable copy, so later registrations do not show up in it.
        return ImmutableList.copyOf(getRegistry(type).getAllKeys());
    }

    public static void invalidateRegistry(Class<?> type) {
    }

    protected static class Registry<T> {
        private final Map<String, RegistryValue<T>> keyMap = Maps.newHashMap();
        private final Map<T, RegistryValue<T>> valueMap = Maps.newHashMap();

        public RegistryValue<T> createOrGetValue(String key) {
            // A missing key gets a new empty holder built from the normalised key.
            return this.keyMap.computeIfAbsent(StringHelper.toID(key), RegistryValue::new);
        }

        public RegistryValue<T> setValue(String key, T value) {
            // Registering a key again keeps the holder's first value, yet the new value is still
            // mapped to that holder in valueMap.
            RegistryValue<T> holder = this.createOrGetValue(StringHelper.toID(key)).setValue(value);
            this.valueMap.put(value, holder);
            return holder;
        }

        public Optional<RegistryValue<T>> get(String key) {
            return Optional.ofNullable(this.keyMap.get(StringHelper.toID(key)));
        }

        private RegistryValue<T> getKeyForValue(T value) {
            return this.valueMap.get(value);
        }

        private Collection<RegistryValue<T>> getAll() {
            return this.keyMap.values();
        }

        private Collection<String> getAllKeys() {
            return this.keyMap.keySet();
        }
    }
}
