// Stand-in for Minecraft's BlockPos: working (block coordinates, offsets, packing and iteration).
package net.minecraft.core;

import com.google.common.collect.AbstractIterator;
import com.mojang.serialization.Codec;
import java.util.Iterator;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import javax.annotation.concurrent.Immutable;
import net.minecraft.util.Mth;

@Immutable
public class BlockPos extends Vec3i
{
    public static final Codec<BlockPos> f_121852_ = Vec3i.f_123287_.xmap(v -> new BlockPos(v.m_123341_(), v.m_123342_(), v.m_123343_()), p -> p);
    public static final Codec<BlockPos> CODEC = f_121852_;
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = f_121853_;
    private static final int PACKED_X_LENGTH = 26;
    private static final int PACKED_Z_LENGTH = 26;
    private static final int PACKED_Y_LENGTH = 12;
    private static final long PACKED_X_MASK = (1L << PACKED_X_LENGTH) - 1L;
    private static final long PACKED_Y_MASK = (1L << PACKED_Y_LENGTH) - 1L;
    private static final long PACKED_Z_MASK = (1L << PACKED_Z_LENGTH) - 1L;
    private static final int Z_OFFSET = PACKED_Y_LENGTH;
    private static final int X_OFFSET = PACKED_Y_LENGTH + PACKED_Z_LENGTH;

    public BlockPos(int x, int y, int z)
    {
        super(x, y, z);
    }

    public BlockPos(Vec3i v)
    {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public static long m_121910_(long packed, Direction d)
    {
        return m_121913_(packed, d.m_122429_(), d.m_122430_(), d.m_122431_());
    }

    public static long m_121913_(long packed, int dx, int dy, int dz)
    {
        return m_121882_(m_121983_(packed) + dx, m_122008_(packed) + dy, m_121999_(packed) + dz);
    }

    public static int m_121983_(long packed)
    {
        return (int) (packed << 64 - X_OFFSET - PACKED_X_LENGTH >> 64 - PACKED_X_LENGTH);
    }

    public static int m_122008_(long packed)
    {
        return (int) (packed << 64 - PACKED_Y_LENGTH >> 64 - PACKED_Y_LENGTH);
    }

    public static int m_121999_(long packed)
    {
        return (int) (packed << 64 - Z_OFFSET - PACKED_Z_LENGTH >> 64 - PACKED_Z_LENGTH);
    }

    public static BlockPos m_122022_(long packed)
    {
        return new BlockPos(m_121983_(packed), m_122008_(packed), m_121999_(packed));
    }

    public static BlockPos of(long packed)
    {
        return m_122022_(packed);
    }

    public static BlockPos m_274561_(double x, double y, double z)
    {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static BlockPos containing(double x, double y, double z)
    {
        return m_274561_(x, y, z);
    }

    public static BlockPos m_274446_(Position p)
    {
        return m_274561_(p.m_7096_(), p.m_7098_(), p.m_7094_());
    }

    public static BlockPos containing(Position p)
    {
        return m_274446_(p);
    }

    public long m_121878_()
    {
        return m_121882_(this.m_123341_(), this.m_123342_(), this.m_123343_());
    }

    public long asLong()
    {
        return m_121878_();
    }

    public static long m_121882_(int x, int y, int z)
    {
        long l = 0L;
        l |= ((long) x & PACKED_X_MASK) << X_OFFSET;
        l |= ((long) y & PACKED_Y_MASK);
        return l | ((long) z & PACKED_Z_MASK) << Z_OFFSET;
    }

    public static long m_122027_(long packed)
    {
        return packed & -16L;
    }

    @Override
    public BlockPos m_7918_(int dx, int dy, int dz)
    {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(this.m_123341_() + dx, this.m_123342_() + dy, this.m_123343_() + dz);
    }

    @Override
    public BlockPos offset(int dx, int dy, int dz)
    {
        return m_7918_(dx, dy, dz);
    }

    public BlockPos m_7918_(double dx, double dy, double dz)
    {
        return this.m_7918_(Mth.m_14107_(dx), Mth.m_14107_(dy), Mth.m_14107_(dz));
    }

    @Override
    public BlockPos m_121955_(Vec3i v)
    {
        return this.m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public BlockPos offset(Vec3i v)
    {
        return m_121955_(v);
    }

    @Override
    public BlockPos m_121996_(Vec3i v)
    {
        return this.m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_());
    }

    public BlockPos subtract(Vec3i v)
    {
        return m_121996_(v);
    }

    @Override
    public BlockPos m_123393_(int scale)
    {
        // Scale 1 returns this object even on a MutableBlockPos, which does not override this
        // method here; in Minecraft the mutable class returns an immutable copy.
        if (scale == 1)
        {
            return this;
        }
        return scale == 0 ? f_121853_ : new BlockPos(this.m_123341_() * scale, this.m_123342_() * scale, this.m_123343_() * scale);
    }

    @Override
    public BlockPos m_7494_()
    {
        return this.m_121945_(Direction.UP);
    }

    public BlockPos above()
    {
        return m_7494_();
    }

    @Override
    public BlockPos m_6630_(int n)
    {
        return this.m_5484_(Direction.UP, n);
    }

    public BlockPos above(int n)
    {
        return m_6630_(n);
    }

    @Override
    public BlockPos m_7495_()
    {
        return this.m_121945_(Direction.DOWN);
    }

    public BlockPos below()
    {
        return m_7495_();
    }

    @Override
    public BlockPos m_6625_(int n)
    {
        return this.m_5484_(Direction.DOWN, n);
    }

    public BlockPos below(int n)
    {
        return m_6625_(n);
    }

    @Override
    public BlockPos m_122012_()
    {
        return this.m_121945_(Direction.NORTH);
    }

    public BlockPos m_122013_(int n)
    {
        return this.m_5484_(Direction.NORTH, n);
    }

    @Override
    public BlockPos m_122019_()
    {
        return this.m_121945_(Direction.SOUTH);
    }

    public BlockPos m_122020_(int n)
    {
        return this.m_5484_(Direction.SOUTH, n);
    }

    @Override
    public BlockPos m_122024_()
    {
        return this.m_121945_(Direction.WEST);
    }

    public BlockPos m_122025_(int n)
    {
        return this.m_5484_(Direction.WEST, n);
    }

    @Override
    public BlockPos m_122029_()
    {
        return this.m_121945_(Direction.EAST);
    }

    public BlockPos m_122030_(int n)
    {
        return this.m_5484_(Direction.EAST, n);
    }

    @Override
    public BlockPos m_121945_(Direction d)
    {
        return new BlockPos(this.m_123341_() + d.m_122429_(), this.m_123342_() + d.m_122430_(), this.m_123343_() + d.m_122431_());
    }

    public BlockPos relative(Direction d)
    {
        return m_121945_(d);
    }

    @Override
    public BlockPos m_5484_(Direction d, int n)
    {
        return n == 0 ? this : new BlockPos(this.m_123341_() + d.m_122429_() * n, this.m_123342_() + d.m_122430_() * n, this.m_123343_() + d.m_122431_() * n);
    }

    @Override
    public BlockPos m_5487_(Direction.Axis axis, int n)
    {
        if (n == 0)
        {
            return this;
        }
        int dx = axis == Direction.Axis.X ? n : 0;
        int dy = axis == Direction.Axis.Y ? n : 0;
        int dz = axis == Direction.Axis.Z ? n : 0;
        return new BlockPos(this.m_123341_() + dx, this.m_123342_() + dy, this.m_123343_() + dz);
    }

    @Override
    public BlockPos m_7724_(Vec3i v)
    {
        return new BlockPos(this.m_123342_() * v.m_123343_() - this.m_123343_() * v.m_123342_(), this.m_123343_() * v.m_123341_() - this.m_123341_() * v.m_123343_(), this.m_123341_() * v.m_123342_() - this.m_123342_() * v.m_123341_());
    }

    public net.minecraft.world.phys.Vec3 m_252807_()
    {
        return new net.minecraft.world.phys.Vec3(this.m_123341_() + 0.5D, this.m_123342_() + 0.5D, this.m_123343_() + 0.5D);
    }

    public BlockPos m_175288_(int y)
    {
        return new BlockPos(this.m_123341_(), y, this.m_123343_());
    }

    public BlockPos m_7949_()
    {
        return this;
    }

    public BlockPos immutable()
    {
        return m_7949_();
    }

    public BlockPos.MutableBlockPos m_122032_()
    {
        return new BlockPos.MutableBlockPos(this.m_123341_(), this.m_123342_(), this.m_123343_());
    }

    public BlockPos.MutableBlockPos mutable()
    {
        return m_122032_();
    }

    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b)
    {
        return m_121976_(Math.min(a.m_123341_(), b.m_123341_()), Math.min(a.m_123342_(), b.m_123342_()), Math.min(a.m_123343_(), b.m_123343_()), Math.max(a.m_123341_(), b.m_123341_()), Math.max(a.m_123342_(), b.m_123342_()), Math.max(a.m_123343_(), b.m_123343_()));
    }

    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b)
    {
        return m_121940_(a, b);
    }

    public static Stream<BlockPos> m_121990_(BlockPos a, BlockPos b)
    {
        return StreamSupport.stream(m_121940_(a, b).spliterator(), false);
    }

    public static Iterable<BlockPos> m_121976_(int x0, int y0, int z0, int x1, int y1, int z1)
    {
        int sx = x1 - x0 + 1;
        int sy = y1 - y0 + 1;
        int sz = z1 - z0 + 1;
        int total = sx * sy * sz;
        return () -> new AbstractIterator<BlockPos>()
        {
            private final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            private int index;

            @Override
            protected BlockPos computeNext()
            {
                if (this.index == total)
                {
                    return this.endOfData();
                }
                int x = this.index % sx;
                int rest = this.index / sx;
                int y = rest % sy;
                int z = rest / sy;
                ++this.index;
                return this.cursor.m_122178_(x0 + x, y0 + y, z0 + z);
            }
        };
    }

    public static Stream<BlockPos> m_121986_(BlockPos center, int dx, int dy, int dz)
    {
        return m_121990_(center.m_7918_(-dx, -dy, -dz), center.m_7918_(dx, dy, dz));
    }

    public static class MutableBlockPos extends BlockPos
    {
        public MutableBlockPos()
        {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z)
        {
            super(x, y, z);
        }

        public MutableBlockPos(double x, double y, double z)
        {
            this(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        }

        @Override
        public BlockPos m_7918_(int dx, int dy, int dz)
        {
            return super.m_7918_(dx, dy, dz).m_7949_();
        }

        @Override
        public BlockPos m_5484_(Direction d, int n)
        {
            return super.m_5484_(d, n).m_7949_();
        }

        @Override
        public BlockPos m_5487_(Direction.Axis axis, int n)
        {
            return super.m_5487_(axis, n).m_7949_();
        }

        public BlockPos.MutableBlockPos m_122178_(int x, int y, int z)
        {
            this.m_142451_(x);
            this.m_142448_(y);
            this.m_142443_(z);
            return this;
        }

        public BlockPos.MutableBlockPos set(int x, int y, int z)
        {
            return m_122178_(x, y, z);
        }

        public BlockPos.MutableBlockPos m_122169_(double x, double y, double z)
        {
            return this.m_122178_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        }

        public BlockPos.MutableBlockPos m_122190_(Vec3i v)
        {
            return this.m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_());
        }

        public BlockPos.MutableBlockPos set(Vec3i v)
        {
            return m_122190_(v);
        }

        public BlockPos.MutableBlockPos m_122188_(long packed)
        {
            return this.m_122178_(m_121983_(packed), m_122008_(packed), m_121999_(packed));
        }

        public BlockPos.MutableBlockPos m_122159_(Vec3i v, Direction d)
        {
            return this.m_122178_(v.m_123341_() + d.m_122429_(), v.m_123342_() + d.m_122430_(), v.m_123343_() + d.m_122431_());
        }

        public BlockPos.MutableBlockPos m_122154_(Vec3i v, int dx, int dy, int dz)
        {
            return this.m_122178_(v.m_123341_() + dx, v.m_123342_() + dy, v.m_123343_() + dz);
        }

        public BlockPos.MutableBlockPos m_122173_(Direction d)
        {
            return this.m_122175_(d, 1);
        }

        public BlockPos.MutableBlockPos move(Direction d)
        {
            return m_122173_(d);
        }

        public BlockPos.MutableBlockPos m_122175_(Direction d, int n)
        {
            return this.m_122178_(this.m_123341_() + d.m_122429_() * n, this.m_123342_() + d.m_122430_() * n, this.m_123343_() + d.m_122431_() * n);
        }

        public BlockPos.MutableBlockPos move(Direction d, int n)
        {
            return m_122175_(d, n);
        }

        public BlockPos.MutableBlockPos m_122184_(int dx, int dy, int dz)
        {
            return this.m_122178_(this.m_123341_() + dx, this.m_123342_() + dy, this.m_123343_() + dz);
        }

        public BlockPos.MutableBlockPos move(int dx, int dy, int dz)
        {
            return m_122184_(dx, dy, dz);
        }

        public BlockPos.MutableBlockPos m_122193_(Vec3i v)
        {
            return this.m_122184_(v.m_123341_(), v.m_123342_(), v.m_123343_());
        }

        public BlockPos.MutableBlockPos m_122147_(Direction.Axis axis, int min, int max)
        {
            switch (axis)
            {
                case X:
                    return this.m_122178_(Mth.m_14045_(this.m_123341_(), min, max), this.m_123342_(), this.m_123343_());
                case Y:
                    return this.m_122178_(this.m_123341_(), Mth.m_14045_(this.m_123342_(), min, max), this.m_123343_());
                default:
                    return this.m_122178_(this.m_123341_(), this.m_123342_(), Mth.m_14045_(this.m_123343_(), min, max));
            }
        }

        @Override
        public BlockPos.MutableBlockPos m_142451_(int x)
        {
            super.m_142451_(x);
            return this;
        }

        @Override
        public BlockPos.MutableBlockPos m_142448_(int y)
        {
            super.m_142448_(y);
            return this;
        }

        @Override
        public BlockPos.MutableBlockPos m_142443_(int z)
        {
            super.m_142443_(z);
            return this;
        }

        public BlockPos.MutableBlockPos setX(int x)
        {
            return m_142451_(x);
        }

        public BlockPos.MutableBlockPos setY(int y)
        {
            return m_142448_(y);
        }

        public BlockPos.MutableBlockPos setZ(int z)
        {
            return m_142443_(z);
        }

        @Override
        public BlockPos m_7949_()
        {
            return new BlockPos(this);
        }
    }
}
