// Stand-in for Minecraft's IdMap: working (values numbered by id).
package net.minecraft.core;

import javax.annotation.Nullable;

public interface IdMap<T> extends Iterable<T>
{
    int f_122703_ = -1;

    int m_7447_(T value);

    @Nullable
    T m_7942_(int id);

    default T m_200957_(int id)
    {
        T value = this.m_7942_(id);
        if (value == null)
        {
            throw new IllegalArgumentException("No value with id " + id);
        }
        return value;
    }

    int m_13562_();
}
