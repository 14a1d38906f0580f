// Stand-in for Minecraft's EntityDataAccessor: working (the id and serializer of one synced entity value).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int f_135010_, EntityDataSerializer<T> f_135011_)
{
    public int m_135015_()
    {
        return this.f_135010_;
    }

    public int getId()
    {
        return this.f_135010_;
    }

    public EntityDataSerializer<T> m_135016_()
    {
        return this.f_135011_;
    }

    public EntityDataSerializer<T> getSerializer()
    {
        return this.f_135011_;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof EntityDataAccessor && this.f_135010_ == ((EntityDataAccessor<?>) other).f_135010_;
    }

    @Override
    public int hashCode()
    {
        return this.f_135010_;
    }

    @Override
    public String toString()
    {
        return "<entity data: " + this.f_135010_ + ">";
    }
}
