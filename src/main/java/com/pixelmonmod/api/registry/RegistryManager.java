package com.pixelmonmod.api.registry;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Static registries keyed by class, each mapping normalised string keys to value holders.
 */
public class RegistryManager {

	private final static Map<Class<?>, Registry<?>> REGISTRIES = Maps.newHashMap();

	protected static <T> Registry<T> getRegistry(Class<?> type) {
		// A registry is created on first request, so lookups for unknown classes return an empty
		// registry, never null.
		return (Registry<T>) REGISTRIES.computeIfAbsent(type, t -> new Registry<>());
	}

	/**
	 * Registers a value.
	 * 
	 * @param key   the key to register it with.
	 * @param value the value.
	 */
	public static <T> void register(String key, T value) {
		// Files the value under its runtime class; a subclass instance lands in a different
		// registry from its declared type unless the three-argument form is used.
		register(key, value, (Class<T>) value.getClass());
	}

	/**
	 * Registers a value but uses clazz instead of the value's class.
	 * 
	 * @param key   the key to register it with.
	 * @param value the value.
	 * @param clazz consider the value this type.
	 */
	public static <T> void register(String key, T value, Class<T> clazz) {
		getRegistry(clazz).setValue(key, value);
	}

	/**
	 * Gets the registry value associated with a value.
	 * 
	 * @param value the value
	 * @return a registry holder.
	 */
	public static <T> RegistryValue<T> getRegistryValue(T value) {
		// Looks up by the value's runtime class, so a value registered with an explicit clazz is
		// found only if that class equals its runtime class.
		return RegistryManager.<T>getRegistry(value.getClass()).getKeyForValue(value);
	}

	/**
	 * @return a list of all initialized values for a given class.
	 */
	public static <T> List<T> getAllValues(Class<T> type) {
		List<T> all = Lists.newArrayList();
		for (RegistryValue<Object> value : getRegistry(type).getAll()) {
			// Holders that are not initialised are skipped, so the list can be shorter than the
			// key count.
			value.ifInitialized(o -> ((List) all).add(o));
		}
		return all;
	}
	
	/**
	 * @return a list containing all keys registered for a class.
	 */
	public static List<String> getAllKeys(Class<?> type) {
		// Returns a copy, so later registrations do not change the list.
		return ImmutableList.copyOf(getRegistry(type).getAllKeys());
	}

	public static void invalidateRegistry(Class<?> type) {
		getRegistry(type).invalidate();
	}
	
	/**
	 * Call this to force revalidation of data in every registry.
	 */
	public static void invalidateAll() {
		REGISTRIES.values().forEach(t -> t.invalidate());
	}

	protected static class Registry<T> {

		private final Map<String, RegistryValue<T>> keyMap = Maps.newHashMap();
		private final Map<T, RegistryValue<T>> valueMap = Maps.newHashMap();

		public Registry() {
		}

		public RegistryValue<T> createOrGetValue(String key) {
			// Keys pass through StringHelper.toID, so keys differing only in what toID normalises
			// share one holder.
			return keyMap.computeIfAbsent(StringHelper.toID(key), RegistryValue::new);
		}

		/**
		 * Sets a value for a key.
		 * 
		 * @param key   the key to assign it to.
		 * @param value the value to set.
		 * @return the registry holder.
		 */
		public RegistryValue<T> setValue(String key, T value) {
			// Re-registering a key reuses its holder; the old value stays in valueMap pointing at
			// the same holder.
			RegistryValue<T> holder = createOrGetValue(StringHelper.toID(key)).setValue(value);
			// Values are looked up by equals and hashCode, so equal values share one reverse entry
			// and the last registered wins.
			valueMap.put(value, holder);
			return holder;
		}

		/**
		 * Gets the optional of a value for the given key.
		 * 
		 * @param key the key
		 * @return an optional.
		 */
		public Optional<RegistryValue<T>> get(String key) {
			return Optional.ofNullable(keyMap.get(StringHelper.toID(key)));
		}

		/**
		 * Finds the registry holder for a given value.
		 * 
		 * @param value the value
		 * @return the registry holder.
		 */
		private RegistryValue<T> getKeyForValue(T value) {
			return valueMap.get(value);
		}

		/**
		 * @return a collection of all registry holders.
		 */
		private Collection<RegistryValue<T>> getAll() {
			return keyMap.values();
		}
		
		private Collection<String> getAllKeys() {
			return keyMap.keySet();
		}

		/**
		 * Invalidates all entries in the registry.
		 */
		private void invalidate() {
			// Only holders reachable by key are invalidated; valueMap points to the same holder
			// objects.
			for (RegistryValue<T> value : keyMap.values()) {
				value.invalidate();
			}
		}
	}
}
