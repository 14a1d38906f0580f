// Stand-in for Forge's capability provider: plain (an object that may offer capabilities; none by default).
package net.minecraftforge.common.capabilities;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilityProvider
{
    /**
     * Abstract in Forge; empty default here.
     */
    default <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side)
    {
        return LazyOptional.empty();
    }

    default <T> LazyOptional<T> getCapability(Capability<T> cap)
    {
        return this.getCapability(cap, null);
    }
}
