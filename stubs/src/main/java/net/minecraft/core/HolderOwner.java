// Stand-in for Minecraft's HolderOwner: working (the registry or lookup a holder belongs to).
package net.minecraft.core;

public interface HolderOwner<T>
{
    default boolean m_254921_(HolderOwner<T> other)
    {
        return other == this;
    }
}
