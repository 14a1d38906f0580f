// Stand-in for Forge's LazyOptional: working (a value made on first use, or empty; invalidate empties it).
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class LazyOptional<T>
{
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private final NonNullSupplier<T> supplier;
    @Nullable
    private T resolved;
    private boolean valid = true;

    private LazyOptional(@Nullable NonNullSupplier<T> supplier)
    {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier)
    {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty()
    {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast()
    {
        return (LazyOptional<X>) this;
    }

    @Nullable
    private synchronized T getValue()
    {
        if (!this.valid || this.supplier == null)
        {
            return null;
        }
        if (this.resolved == null)
        {
            this.resolved = this.supplier.get();
            if (this.resolved == null)
            {
                throw new IllegalStateException("Supplier should not return null value");
            }
        }
        return this.resolved;
    }

    public boolean isPresent()
    {
        return this.supplier != null && this.valid;
    }

    public void ifPresent(Consumer<? super T> consumer)
    {
        T value = this.getValue();
        if (value != null)
        {
            consumer.accept(value);
        }
    }

    public <U> LazyOptional<U> lazyMap(Function<? super T, ? extends U> mapper)
    {
        // If this optional is invalidated before the mapped one is read, the mapper here receives
        // null, while Forge throws an IllegalStateException instead.
        return this.isPresent() ? of(() -> mapper.apply(this.getValue())) : empty();
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper)
    {
        return this.isPresent() ? Optional.ofNullable(mapper.apply(this.getValue())) : Optional.empty();
    }

    public Optional<T> resolve()
    {
        return this.isPresent() ? Optional.of(this.getValue()) : Optional.empty();
    }

    public T orElse(T other)
    {
        T value = this.getValue();
        return value != null ? value : other;
    }

    public T orElseGet(Supplier<? extends T> other)
    {
        T value = this.getValue();
        return value != null ? value : other.get();
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X
    {
        T value = this.getValue();
        if (value != null)
        {
            return value;
        }
        throw exceptionSupplier.get();
    }

    public T orElseThrow()
    {
        T value = this.getValue();
        if (value == null)
        {
            throw new java.util.NoSuchElementException("No value present");
        }
        return value;
    }

    public void invalidate()
    {
        // Forge also notifies the listeners added for invalidation; this stub has none to run.
        if (this.isPresent())
        {
            this.valid = false;
        }
    }
}
