// Stand-in for Minecraft's PropertyDispatch: plain (only its function interfaces are used).
package net.minecraft.data.models.blockstates;

public abstract class PropertyDispatch
{
    @FunctionalInterface
    public interface TriFunction<P1, P2, P3, R>
    {
        R m_125475_(P1 p1, P2 p2, P3 p3);
    }

    @FunctionalInterface
    public interface QuadFunction<P1, P2, P3, P4, R>
    {
        R m_125480_(P1 p1, P2 p2, P3 p3, P4 p4);
    }
}
