// Stand-in for Minecraft's Vec3i: working (integer vector maths).
package net.minecraft.core;

import com.google.common.base.MoreObjects;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Arrays;
import java.util.stream.IntStream;
import javax.annotation.concurrent.Immutable;
import net.minecraft.util.Mth;

@Immutable
public class Vec3i implements Comparable<Vec3i>
{
    public static final Codec<Vec3i> f_123287_ = Codec.INT_STREAM.comapFlatMap(
        stream -> {
            int[] a = stream.limit(4).toArray();
            return a.length == 3 ? DataResult.success(new Vec3i(a[0], a[1], a[2])) : DataResult.error(() -> "Input is not a list of 3 ints: " + Arrays.toString(a));
        },
        v -> IntStream.of(v.m_123341_(), v.m_123342_(), v.m_123343_()));
    public static final Codec<Vec3i> CODEC = f_123287_;
    public static final Vec3i f_123288_ = new Vec3i(0, 0, 0);
    public static final Vec3i ZERO = f_123288_;
    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof Vec3i))
        {
            return false;
        }
        Vec3i v = (Vec3i) other;
        return this.m_123341_() == v.m_123341_() && this.m_123342_() == v.m_123342_() && this.m_123343_() == v.m_123343_();
    }

    @Override
    public int hashCode()
    {
        return (this.m_123342_() + this.m_123343_() * 31) * 31 + this.m_123341_();
    }

    @Override
    public int compareTo(Vec3i other)
    {
        if (this.m_123342_() == other.m_123342_())
        {
            return this.m_123343_() == other.m_123343_() ? this.m_123341_() - other.m_123341_() : this.m_123343_() - other.m_123343_();
        }
        return this.m_123342_() - other.m_123342_();
    }

    public int m_123341_()
    {
        return this.x;
    }

    public int m_123342_()
    {
        return this.y;
    }

    public int m_123343_()
    {
        return this.z;
    }

    public int getX()
    {
        return this.m_123341_();
    }

    public int getY()
    {
        return this.m_123342_();
    }

    public int getZ()
    {
        return this.m_123343_();
    }

    protected Vec3i m_142451_(int x)
    {
        this.x = x;
        return this;
    }

    protected Vec3i m_142448_(int y)
    {
        this.y = y;
        return this;
    }

    protected Vec3i m_142443_(int z)
    {
        this.z = z;
        return this;
    }

    public Vec3i m_7918_(int dx, int dy, int dz)
    {
        return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(this.m_123341_() + dx, this.m_123342_() + dy, this.m_123343_() + dz);
    }

    public Vec3i offset(int dx, int dy, int dz)
    {
        return m_7918_(dx, dy, dz);
    }

    public Vec3i m_121955_(Vec3i v)
    {
        return this.m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public Vec3i m_121996_(Vec3i v)
    {
        return this.m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_());
    }

    public Vec3i m_123393_(int scale)
    {
        if (scale == 1)
        {
            return this;
        }
        return scale == 0 ? f_123288_ : new Vec3i(this.m_123341_() * scale, this.m_123342_() * scale, this.m_123343_() * scale);
    }

    public Vec3i m_7494_()
    {
        return this.m_6630_(1);
    }

    public Vec3i m_6630_(int n)
    {
        return this.m_5484_(Direction.UP, n);
    }

    public Vec3i m_7495_()
    {
        return this.m_6625_(1);
    }

    public Vec3i m_6625_(int n)
    {
        return this.m_5484_(Direction.DOWN, n);
    }

    public Vec3i m_122019_()
    {
        return this.m_5484_(Direction.SOUTH, 1);
    }

    public Vec3i m_122024_()
    {
        return this.m_5484_(Direction.WEST, 1);
    }

    public Vec3i m_122029_()
    {
        return this.m_5484_(Direction.EAST, 1);
    }

    public Vec3i m_122012_()
    {
        return this.m_5484_(Direction.NORTH, 1);
    }

    public Vec3i m_121945_(Direction d)
    {
        return this.m_5484_(d, 1);
    }

    public Vec3i m_5484_(Direction d, int n)
    {
        return n == 0 ? this : new Vec3i(this.m_123341_() + d.m_122429_() * n, this.m_123342_() + d.m_122430_() * n, this.m_123343_() + d.m_122431_() * n);
    }

    public Vec3i m_5487_(Direction.Axis axis, int n)
    {
        if (n == 0)
        {
            return this;
        }
        int dx = axis == Direction.Axis.X ? n : 0;
        int dy = axis == Direction.Axis.Y ? n : 0;
        int dz = axis == Direction.Axis.Z ? n : 0;
        return new Vec3i(this.m_123341_() + dx, this.m_123342_() + dy, this.m_123343_() + dz);
    }

    public Vec3i m_7724_(Vec3i v)
    {
        return new Vec3i(this.m_123342_() * v.m_123343_() - this.m_123343_() * v.m_123342_(), this.m_123343_() * v.m_123341_() - this.m_123341_() * v.m_123343_(), this.m_123341_() * v.m_123342_() - this.m_123342_() * v.m_123341_());
    }

    public boolean m_123314_(Vec3i v, double distance)
    {
        return this.m_123331_(v) < Mth.m_144952_(distance);
    }

    public boolean m_203195_(Position p, double distance)
    {
        return this.m_203193_(p) < Mth.m_144952_(distance);
    }

    public double m_123331_(Vec3i v)
    {
        return this.m_203202_(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public double m_203193_(Position p)
    {
        return this.m_203198_(p.m_7096_(), p.m_7098_(), p.m_7094_());
    }

    public double m_203198_(double x, double y, double z)
    {
        double dx = this.m_123341_() + 0.5D - x;
        double dy = this.m_123342_() + 0.5D - y;
        double dz = this.m_123343_() + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_203202_(double x, double y, double z)
    {
        double dx = this.m_123341_() - x;
        double dy = this.m_123342_() - y;
        double dz = this.m_123343_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public int m_123333_(Vec3i v)
    {
        return Math.abs(v.m_123341_() - this.m_123341_()) + Math.abs(v.m_123342_() - this.m_123342_()) + Math.abs(v.m_123343_() - this.m_123343_());
    }

    public int m_123304_(Direction.Axis axis)
    {
        return axis.m_7863_(this.x, this.y, this.z);
    }

    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper(this).add("x", this.m_123341_()).add("y", this.m_123342_()).add("z", this.m_123343_()).toString();
    }

    public String m_123344_()
    {
        return this.m_123341_() + ", " + this.m_123342_() + ", " + this.m_123343_();
    }
}
