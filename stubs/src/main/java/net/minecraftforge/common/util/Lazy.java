// Stand-in for Forge's Lazy: working (a supplier whose value is made once, on first get).
package net.minecraftforge.common.util;

import java.util.function.Supplier;

import javax.annotation.Nullable;

public interface Lazy<T> extends Supplier<T>
{
    static <T> Lazy<T> of(Supplier<T> supplier)
    {
        return new Fast<>(supplier);
    }

    static <T> Lazy<T> concurrentOf(Supplier<T> supplier)
    {
        return new Concurrent<>(supplier);
    }

    final class Fast<T> implements Lazy<T>
    {
        private Supplier<T> supplier;
        @Nullable
        private T instance;

        private Fast(Supplier<T> supplier)
        {
            this.supplier = supplier;
        }

        @Override
        public T get()
        {
            if (this.supplier != null)
            {
                this.instance = this.supplier.get();
                this.supplier = null;
            }
            return this.instance;
        }
    }

    final class Concurrent<T> implements Lazy<T>
    {
        private volatile Supplier<T> supplier;
        @Nullable
        private volatile T instance;

        private Concurrent(Supplier<T> supplier)
        {
            this.supplier = supplier;
        }

        @Override
        public T get()
        {
            if (this.supplier != null)
            {
                synchronized (this)
                {
                    if (this.supplier != null)
                    {
                        this.instance = this.supplier.get();
                        this.supplier = null;
                    }
                }
            }
            return this.instance;
        }
    }
}
