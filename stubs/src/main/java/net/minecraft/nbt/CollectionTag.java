// Stand-in for Minecraft's CollectionTag: working (NBT lists and arrays as Java lists).
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag
{
    public CollectionTag()
    {
    }

    @Override
    public abstract T set(int index, T tag);

    @Override
    public abstract void add(int index, T tag);

    @Override
    public abstract T remove(int index);

    public abstract boolean m_7615_(int index, Tag tag);

    public abstract boolean m_7614_(int index, Tag tag);

    public abstract byte m_7264_();

    public boolean setTag(int index, Tag tag)
    {
        return this.m_7615_(index, tag);
    }

    public boolean addTag(int index, Tag tag)
    {
        return this.m_7614_(index, tag);
    }

    public byte getElementType()
    {
        return this.m_7264_();
    }
}
