// Stand-in for Forge's capability: plain (a named kind of optional feature an object may offer, e.g. an item handler).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T>
{
    private final String name;

    Capability(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    /** The given value as this capability's lazy optional. */
    @SuppressWarnings("unchecked")
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst)
    {
        return this == toCheck ? inst.cast() : LazyOptional.empty();
    }

    @Override
    public String toString()
    {
        return "Capability[" + this.name + "]";
    }
}
