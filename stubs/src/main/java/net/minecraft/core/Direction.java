// Stand-in for Minecraft's Direction: working (the six block faces, axes and rotations).
package net.minecraft.core;

import com.google.common.collect.Iterators;
import com.mojang.serialization.Codec;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import org.joml.Vector3f;

public enum Direction implements StringRepresentable
{
    DOWN(0, 1, -1, "down", Direction.AxisDirection.NEGATIVE, Direction.Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", Direction.AxisDirection.POSITIVE, Direction.Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", Direction.AxisDirection.NEGATIVE, Direction.Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", Direction.AxisDirection.POSITIVE, Direction.Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", Direction.AxisDirection.NEGATIVE, Direction.Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", Direction.AxisDirection.POSITIVE, Direction.Axis.X, new Vec3i(1, 0, 0));

    public static final Codec<Direction> f_175356_ = StringRepresentable.m_216439_(Direction::values);
    public static final Codec<Direction> CODEC = f_175356_;
    private static final Direction[] f_122346_ = values();
    private static final Direction[] f_122348_ = Arrays.stream(f_122346_).sorted(Comparator.comparingInt(d -> d.data3d)).toArray(Direction[]::new);
    /** The four horizontal directions, in their 2D data order (south, west, north, east). */
    public static final Direction[] f_122349_ = Arrays.stream(f_122346_).filter(d -> d.m_122434_().m_122479_()).sorted(Comparator.comparingInt(d -> d.data2d)).toArray(Direction[]::new);
    private static final Map<String, Direction> BY_NAME = Arrays.stream(f_122346_).collect(Collectors.toMap(Direction::m_122433_, d -> d));

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final Direction.Axis axis;
    private final Direction.AxisDirection axisDirection;
    private final Vec3i normal;

    Direction(int data3d, int oppositeIndex, int data2d, String name, Direction.AxisDirection axisDirection, Direction.Axis axis, Vec3i normal)
    {
        this.data3d = data3d;
        this.data2d = data2d;
        this.oppositeIndex = oppositeIndex;
        this.name = name;
        this.axis = axis;
        this.axisDirection = axisDirection;
        this.normal = normal;
    }

    public static Direction[] m_122382_(float yRotDeg, float xRotDeg)
    {
        float pitch = xRotDeg * ((float) Math.PI / 180F);
        float yaw = -yRotDeg * ((float) Math.PI / 180F);
        float sp = Mth.m_14031_(pitch);
        float cp = Mth.m_14089_(pitch);
        float sy = Mth.m_14031_(yaw);
        float cy = Mth.m_14089_(yaw);
        boolean east = sy > 0.0F;
        boolean up = sp < 0.0F;
        boolean south = cy > 0.0F;
        float ex = east ? sy : -sy;
        float uy = up ? -sp : sp;
        float sz = south ? cy : -cy;
        float hx = ex * cp;
        float hz = sz * cp;
        Direction dx = east ? EAST : WEST;
        Direction dy = up ? UP : DOWN;
        Direction dz = south ? SOUTH : NORTH;
        if (ex > sz)
        {
            if (uy > hx)
            {
                return new Direction[]{dy, dx, dz, dz.m_122424_(), dx.m_122424_(), dy.m_122424_()};
            }
            return hz > uy ? new Direction[]{dx, dz, dy, dy.m_122424_(), dz.m_122424_(), dx.m_122424_()} : new Direction[]{dx, dy, dz, dz.m_122424_(), dy.m_122424_(), dx.m_122424_()};
        }
        if (uy > hz)
        {
            return new Direction[]{dy, dz, dx, dx.m_122424_(), dz.m_122424_(), dy.m_122424_()};
        }
        return hx > uy ? new Direction[]{dz, dx, dy, dy.m_122424_(), dx.m_122424_(), dz.m_122424_()} : new Direction[]{dz, dy, dx, dx.m_122424_(), dy.m_122424_(), dz.m_122424_()};
    }

    public org.joml.Quaternionf m_253075_()
    {
        switch (this)
        {
            case DOWN:
                return new org.joml.Quaternionf().rotationX((float) Math.PI);
            case UP:
                return new org.joml.Quaternionf();
            case NORTH:
                return new org.joml.Quaternionf().rotationXYZ((float) (Math.PI / 2), 0.0F, (float) Math.PI);
            case SOUTH:
                return new org.joml.Quaternionf().rotationX((float) (Math.PI / 2));
            case WEST:
                return new org.joml.Quaternionf().rotationXYZ((float) (Math.PI / 2), 0.0F, (float) (Math.PI / 2));
            default:
                return new org.joml.Quaternionf().rotationXYZ((float) (Math.PI / 2), 0.0F, (float) (-Math.PI / 2));
        }
    }

    public int m_122411_()
    {
        return this.data3d;
    }

    public int get3DDataValue()
    {
        return this.data3d;
    }

    public int m_122416_()
    {
        return this.data2d;
    }

    public int get2DDataValue()
    {
        return this.data2d;
    }

    public Direction.AxisDirection m_122421_()
    {
        return this.axisDirection;
    }

    public Direction.AxisDirection getAxisDirection()
    {
        return this.axisDirection;
    }

    public Direction m_122424_()
    {
        return m_122376_(this.oppositeIndex);
    }

    public Direction getOpposite()
    {
        return m_122424_();
    }

    public Direction m_175362_(Direction.Axis axis)
    {
        switch (axis)
        {
            case X:
                return this != WEST && this != EAST ? this.m_175364_() : this;
            case Y:
                return this != UP && this != DOWN ? this.m_122427_() : this;
            default:
                return this != NORTH && this != SOUTH ? this.m_175366_() : this;
        }
    }

    public Direction m_122427_()
    {
        switch (this)
        {
            case NORTH:
                return EAST;
            case SOUTH:
                return WEST;
            case WEST:
                return NORTH;
            case EAST:
                return SOUTH;
            default:
                throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    public Direction getClockWise()
    {
        return m_122427_();
    }

    public Direction m_122428_()
    {
        switch (this)
        {
            case NORTH:
                return WEST;
            case SOUTH:
                return EAST;
            case WEST:
                return SOUTH;
            case EAST:
                return NORTH;
            default:
                throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
    }

    public Direction getCounterClockWise()
    {
        return m_122428_();
    }

    private Direction m_175364_()
    {
        switch (this)
        {
            case DOWN:
                return SOUTH;
            case UP:
                return NORTH;
            case NORTH:
                return DOWN;
            case SOUTH:
                return UP;
            default:
                throw new IllegalStateException("Unable to get X-rotated facing of " + this);
        }
    }

    private Direction m_175366_()
    {
        switch (this)
        {
            case DOWN:
                return WEST;
            case UP:
                return EAST;
            case WEST:
                return UP;
            case EAST:
                return DOWN;
            default:
                throw new IllegalStateException("Unable to get Z-rotated facing of " + this);
        }
    }

    public int m_122429_()
    {
        return this.normal.m_123341_();
    }

    public int getStepX()
    {
        return m_122429_();
    }

    public int m_122430_()
    {
        return this.normal.m_123342_();
    }

    public int getStepY()
    {
        return m_122430_();
    }

    public int m_122431_()
    {
        return this.normal.m_123343_();
    }

    public int getStepZ()
    {
        return m_122431_();
    }

    public Vector3f m_253071_()
    {
        return new Vector3f(this.m_122429_(), this.m_122430_(), this.m_122431_());
    }

    public String m_122433_()
    {
        return this.name;
    }

    public String getName()
    {
        return this.name;
    }

    public Direction.Axis m_122434_()
    {
        return this.axis;
    }

    public Direction.Axis getAxis()
    {
        return this.axis;
    }

    @Nullable
    public static Direction m_122402_(@Nullable String name)
    {
        return name == null ? null : BY_NAME.get(name.toLowerCase(Locale.ROOT));
    }

    @Nullable
    public static Direction byName(@Nullable String name)
    {
        return m_122402_(name);
    }

    public static Direction m_122376_(int index)
    {
        return f_122348_[Mth.m_14040_(index % f_122348_.length)];
    }

    public static Direction from3DDataValue(int index)
    {
        return m_122376_(index);
    }

    public static Direction m_122407_(int index)
    {
        return f_122349_[Mth.m_14040_(index % f_122349_.length)];
    }

    public static Direction from2DDataValue(int index)
    {
        return m_122407_(index);
    }

    @Nullable
    public static Direction m_122378_(int dx, int dy, int dz)
    {
        for (Direction d : f_122346_)
        {
            if (d.m_122429_() == dx && d.m_122430_() == dy && d.m_122431_() == dz)
            {
                return d;
            }
        }
        return null;
    }

    public static Direction m_122364_(double yRot)
    {
        return m_122407_(Mth.m_14107_(yRot / 90.0D + 0.5D) & 3);
    }

    public static Direction fromYRot(double yRot)
    {
        return m_122364_(yRot);
    }

    public static Direction m_122387_(Direction.Axis axis, Direction.AxisDirection axisDirection)
    {
        switch (axis)
        {
            case X:
                return axisDirection == Direction.AxisDirection.POSITIVE ? EAST : WEST;
            case Y:
                return axisDirection == Direction.AxisDirection.POSITIVE ? UP : DOWN;
            default:
                return axisDirection == Direction.AxisDirection.POSITIVE ? SOUTH : NORTH;
        }
    }

    public float m_122435_()
    {
        return (float) ((this.data2d & 3) * 90);
    }

    public float toYRot()
    {
        return m_122435_();
    }

    public static Direction m_235672_(RandomSource random)
    {
        return f_122346_[random.m_188503_(f_122346_.length)];
    }

    public static Direction m_122372_(double x, double y, double z)
    {
        return m_122366_((float) x, (float) y, (float) z);
    }

    public static Direction m_122366_(float x, float y, float z)
    {
        Direction best = NORTH;
        float max = Float.MIN_VALUE;
        for (Direction d : f_122346_)
        {
            float dot = x * d.normal.m_123341_() + y * d.normal.m_123342_() + z * d.normal.m_123343_();
            if (dot > max)
            {
                max = dot;
                best = d;
            }
        }
        return best;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    @Override
    public String m_7912_()
    {
        return this.name;
    }

    public static Direction m_122390_(Direction.AxisDirection axisDirection, Direction.Axis axis)
    {
        for (Direction d : f_122346_)
        {
            if (d.m_122421_() == axisDirection && d.m_122434_() == axis)
            {
                return d;
            }
        }
        throw new IllegalArgumentException("No such direction: " + axisDirection + " " + axis);
    }

    public Vec3i m_122436_()
    {
        return this.normal;
    }

    public Vec3i getNormal()
    {
        return this.normal;
    }

    public static Stream<Direction> m_235666_()
    {
        return Stream.of(f_122346_);
    }

    public static Stream<Direction> stream()
    {
        return m_235666_();
    }

    public boolean m_122370_(float angle)
    {
        float f = angle * ((float) Math.PI / 180F);
        float x = -Mth.m_14031_(f);
        float z = Mth.m_14089_(f);
        return (float) this.normal.m_123341_() * x + (float) this.normal.m_123343_() * z > 0.0F;
    }

    public enum Axis implements StringRepresentable, Predicate<Direction>
    {
        X("x")
        {
            @Override
            public int m_7863_(int x, int y, int z)
            {
                return x;
            }

            @Override
            public double m_6150_(double x, double y, double z)
            {
                return x;
            }
        },
        Y("y")
        {
            @Override
            public int m_7863_(int x, int y, int z)
            {
                return y;
            }

            @Override
            public double m_6150_(double x, double y, double z)
            {
                return y;
            }
        },
        Z("z")
        {
            @Override
            public int m_7863_(int x, int y, int z)
            {
                return z;
            }

            @Override
            public double m_6150_(double x, double y, double z)
            {
                return z;
            }
        };

        public static final Direction.Axis[] f_122447_ = values();
        public static final Codec<Direction.Axis> f_122448_ = StringRepresentable.m_216439_(Direction.Axis::values);
        public static final Codec<Direction.Axis> CODEC = f_122448_;
        private final String name;

        Axis(String name)
        {
            this.name = name;
        }

        @Nullable
        public static Direction.Axis m_122473_(String name)
        {
            for (Direction.Axis a : f_122447_)
            {
                if (a.name.equals(name))
                {
                    return a;
                }
            }
            return null;
        }

        public String m_122477_()
        {
            return this.name;
        }

        public String getName()
        {
            return this.name;
        }

        public boolean m_122478_()
        {
            return this == Y;
        }

        public boolean isVertical()
        {
            return this == Y;
        }

        public boolean m_122479_()
        {
            return this == X || this == Z;
        }

        public boolean isHorizontal()
        {
            return m_122479_();
        }

        @Override
        public String toString()
        {
            return this.name;
        }

        public static Direction.Axis m_235688_(RandomSource random)
        {
            return f_122447_[random.m_188503_(f_122447_.length)];
        }

        @Override
        public boolean test(@Nullable Direction d)
        {
            return d != null && d.m_122434_() == this;
        }

        public Direction.Plane m_122480_()
        {
            return this == Y ? Direction.Plane.VERTICAL : Direction.Plane.HORIZONTAL;
        }

        public Direction.Plane getPlane()
        {
            return m_122480_();
        }

        @Override
        public String m_7912_()
        {
            return this.name;
        }

        public abstract int m_7863_(int x, int y, int z);

        public abstract double m_6150_(double x, double y, double z);

        public int choose(int x, int y, int z)
        {
            return m_7863_(x, y, z);
        }

        public double choose(double x, double y, double z)
        {
            return m_6150_(x, y, z);
        }
    }

    public enum AxisDirection
    {
        POSITIVE(1, "Towards positive"),
        NEGATIVE(-1, "Towards negative");

        private final int step;
        private final String name;

        AxisDirection(int step, String name)
        {
            this.step = step;
            this.name = name;
        }

        public int m_122540_()
        {
            return this.step;
        }

        public int getStep()
        {
            return this.step;
        }

        public String m_252852_()
        {
            return this.name;
        }

        @Override
        public String toString()
        {
            return this.name;
        }

        public Direction.AxisDirection m_122541_()
        {
            return this == POSITIVE ? NEGATIVE : POSITIVE;
        }

        public Direction.AxisDirection opposite()
        {
            return m_122541_();
        }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction>
    {
        HORIZONTAL(new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}, new Direction.Axis[]{Direction.Axis.X, Direction.Axis.Z}),
        VERTICAL(new Direction[]{Direction.UP, Direction.DOWN}, new Direction.Axis[]{Direction.Axis.Y});

        private final Direction[] faces;
        private final Direction.Axis[] axis;

        Plane(Direction[] faces, Direction.Axis[] axis)
        {
            this.faces = faces;
            this.axis = axis;
        }

        public Direction m_235690_(RandomSource random)
        {
            return this.faces[random.m_188503_(this.faces.length)];
        }

        public Direction.Axis m_235692_(RandomSource random)
        {
            return this.axis[random.m_188503_(this.axis.length)];
        }

        @Override
        public boolean test(@Nullable Direction d)
        {
            return d != null && d.m_122434_().m_122480_() == this;
        }

        @Override
        public Iterator<Direction> iterator()
        {
            return Iterators.forArray(this.faces);
        }

        public Stream<Direction> m_122557_()
        {
            return Arrays.stream(this.faces);
        }

        public Stream<Direction> stream()
        {
            return m_122557_();
        }

        /**
         * The order comes from one long drawn from the source, which seeds a java.util.Random for
         * Collections.shuffle. Minecraft's Plane shuffles with the RandomSource itself, so the
         * same source state gives a different order here and leaves the source in a different
         * state.
         */
        public java.util.List<Direction> m_235694_(RandomSource random)
        {
            java.util.List<Direction> list = new java.util.ArrayList<>(Arrays.asList(this.faces));
            java.util.Collections.shuffle(list, new java.util.Random(random.m_188505_()));
            return list;
        }
    }
}
