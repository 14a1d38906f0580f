/*
 * Named holder for a value of type T, created and looked up through RegistryManager's per-type
 * registry. Its key is normalised with StringHelper.toID. The value can be set only once, and only
 * to a non-null value, until invalidate clears it. Accessors either test the initialized state or
 * hand back the raw field. Equality and hashing use only the key.
 */
package com.pixelmonmod.api.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public class RegistryValue<T> {
    private final String key;
    private T value;
    /**
     * Stays false until a non-null value is stored, and becomes false again after invalidate.
     */
    private boolean initialized = false;

    public static <T> RegistryValue<T> of(Class<T> type, String key) {
        return of(type, key, null);
    }

    public static <T> RegistryValue<T> of(Class<T> type, String key, T value) {
        // Goes through the type's registry, which reuses any holder already stored under the same
        // normalised key.
        return RegistryManager.<T>getRegistry(type).setValue(key, value);
    }

    public static <T> Optional<RegistryValue<T>> get(Class<T> type, String key) {
        return RegistryManager.<T>getRegistry(type).get(key);
    }

    protected RegistryValue(String key) {
        this(key, null);
    }

    protected RegistryValue(String key, T value) {
        this.key = StringHelper.toID(key);
        this.setValue(value);
    }

    protected RegistryValue<T> setValue(T value) {
        // Later calls are ignored once a value is set, and null never sets one. Example:
        // setValue(a) followed by setValue(b) keeps a until invalidate is called.
        if (!this.isInitialized() && value != null) {
            this.value = value;
            this.initialized = true;
        }
        return this;
    }

    /**
     * Clears both fields so the next non-null setValue takes effect again.
     */
    public RegistryValue<T> invalidate() {
        this.initialized = false;
        this.value = null;
        return this;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void ifPresent(Consumer<T> consumer) {
        this.ifInitialized(consumer);
    }

    public void ifInitialized(Consumer<T> consumer) {
        if (this.isInitialized()) {
            consumer.accept(this.value);
        }
    }

    public Optional<T> getValue() {
        // Empty whenever no value is set, because invalidate and the constructors leave the field
        // null.
        return Optional.ofNullable(this.value);
    }

    @Deprecated
    public T get() {
        return getValueUnsafe();
    }

    public T getValueUnsafe() {
        return this.value;
    }

    public T orElse(Object other) {
        // Returns other, cast to T with no check, when this holder has no value.
        return this.isInitialized() ? this.value : (T) other;
    }

    public T orElse(RegistryValue<T> other) {
        // Reads other only when this holder is uninitialized, so other must then be non-null.
        return this.isInitialized() ? this.value : other.getValueUnsafe();
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        Objects.requireNonNull(mapper);
        if (!this.isInitialized()) {
            return Optional.empty();
        } else {
            // A null result from the mapper also yields an empty Optional.
            return Optional.ofNullable(mapper.apply(this.value));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegistryValue)) return false;
        RegistryValue<?> that = (RegistryValue<?>) o;
        // Two holders with the same normalised key are equal even if their values differ.
        return Objects.equals(this.key, that.key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
