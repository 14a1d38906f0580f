// Stand-in for Minecraft's TicketType: plain (a kind of chunk-loading ticket; chunks are not loaded here).
package net.minecraft.server.level;

import java.util.Comparator;

public class TicketType<T>
{
    private final String f_9451_;
    private final Comparator<T> f_9452_;
    private final long f_9453_;

    public static <T> TicketType<T> m_9462_(String name, Comparator<T> comparator)
    {
        return new TicketType<>(name, comparator, 0L);
    }

    public static <T> TicketType<T> m_9465_(String name, Comparator<T> comparator, int lifespan)
    {
        return new TicketType<>(name, comparator, lifespan);
    }

    protected TicketType(String name, Comparator<T> comparator, long lifespan)
    {
        this.f_9451_ = name;
        this.f_9452_ = comparator;
        this.f_9453_ = lifespan;
    }

    @Override
    public String toString()
    {
        return this.f_9451_;
    }

    public Comparator<T> m_9467_()
    {
        return this.f_9452_;
    }

    public long m_9469_()
    {
        return this.f_9453_;
    }
}
