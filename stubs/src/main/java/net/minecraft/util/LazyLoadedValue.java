// Stand-in for Minecraft's LazyLoadedValue: working (computes its value once, on first use).
package net.minecraft.util;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;

@Deprecated
public class LazyLoadedValue<T>
{
    private final Supplier<T> f_13968_;

    public LazyLoadedValue(Supplier<T> factory)
    {
        this.f_13968_ = Suppliers.memoize(factory::get);
    }

    public T m_13971_()
    {
        return this.f_13968_.get();
    }

    public T get()
    {
        return this.m_13971_();
    }
}
