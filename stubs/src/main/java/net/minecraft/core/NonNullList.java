// Stand-in for Minecraft's NonNullList: working (a list that refuses nulls, optionally fixed-size with a default).
package net.minecraft.core;

import com.google.common.collect.Lists;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import javax.annotation.Nullable;
import org.apache.commons.lang3.Validate;

public class NonNullList<E> extends AbstractList<E>
{
    private final List<E> f_122773_;
    @Nullable
    private final E f_122774_;

    public static <E> NonNullList<E> m_122779_()
    {
        return new NonNullList<>(Lists.newArrayList(), null);
    }

    public static <E> NonNullList<E> create()
    {
        return m_122779_();
    }

    public static <E> NonNullList<E> m_182647_(int capacity)
    {
        return new NonNullList<>(Lists.newArrayListWithCapacity(capacity), null);
    }

    public static <E> NonNullList<E> m_122780_(int size, E fill)
    {
        Validate.notNull(fill);
        Object[] values = new Object[size];
        Arrays.fill(values, fill);
        @SuppressWarnings("unchecked")
        List<E> list = (List<E>) Arrays.asList(values);
        return new NonNullList<>(list, fill);
    }

    public static <E> NonNullList<E> withSize(int size, E fill)
    {
        return m_122780_(size, fill);
    }

    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E fill, E... values)
    {
        return new NonNullList<>(Arrays.asList(values), fill);
    }

    @SafeVarargs
    public static <E> NonNullList<E> of(E fill, E... values)
    {
        return m_122783_(fill, values);
    }

    protected NonNullList(List<E> list, @Nullable E fill)
    {
        this.f_122773_ = list;
        this.f_122774_ = fill;
    }

    @Override
    public E get(int index)
    {
        return this.f_122773_.get(index);
    }

    @Override
    public E set(int index, E value)
    {
        Validate.notNull(value);
        return this.f_122773_.set(index, value);
    }

    @Override
    public void add(int index, E value)
    {
        Validate.notNull(value);
        this.f_122773_.add(index, value);
    }

    @Override
    public E remove(int index)
    {
        return this.f_122773_.remove(index);
    }

    @Override
    public int size()
    {
        return this.f_122773_.size();
    }

    @Override
    public void clear()
    {
        if (this.f_122774_ == null)
        {
            super.clear();
        }
        else
        {
            for (int i = 0; i < this.size(); ++i)
            {
                this.set(i, this.f_122774_);
            }
        }
    }
}
