// Stand-in for Minecraft's Mth: working (the game's maths helpers).
package net.minecraft.util;

import java.util.UUID;
import java.util.function.IntPredicate;

public class Mth
{
    public static final float f_144830_ = (float) Math.PI;
    public static final float f_144831_ = ((float) Math.PI / 2F);
    public static final float f_144832_ = ((float) Math.PI * 2F);
    public static final float f_144833_ = ((float) Math.PI / 180F);
    public static final float f_144834_ = (180F / (float) Math.PI);
    public static final float f_144835_ = 1.0E-5F;
    public static final float f_13994_ = (float) Math.sqrt(2.0D);
    public static final float PI = f_144830_;
    public static final float HALF_PI = f_144831_;
    public static final float TWO_PI = f_144832_;
    public static final float DEG_TO_RAD = f_144833_;
    public static final float RAD_TO_DEG = f_144834_;
    public static final float EPSILON = f_144835_;
    public static final float SQRT_OF_TWO = f_13994_;

    public static float m_14031_(float value)
    {
        // Computes the exact Math.sin; the game's sin reads a 65536-entry lookup table, so results
        // here can differ slightly from the game's.
        return (float) Math.sin(value);
    }

    public static float sin(float value)
    {
        return m_14031_(value);
    }

    public static float m_14089_(float value)
    {
        // Exact Math.cos, where the game reads the same lookup table as its sin, so values here
        // can differ slightly.
        return (float) Math.cos(value);
    }

    public static float cos(float value)
    {
        return m_14089_(value);
    }

    public static float m_14116_(float value)
    {
        return (float) Math.sqrt(value);
    }

    public static float sqrt(float value)
    {
        return m_14116_(value);
    }

    public static int m_14143_(float value)
    {
        int i = (int) value;
        return value < (float) i ? i - 1 : i;
    }

    public static int floor(float value)
    {
        return m_14143_(value);
    }

    public static int m_14107_(double value)
    {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }

    public static int floor(double value)
    {
        return m_14107_(value);
    }

    public static long m_14134_(double value)
    {
        long l = (long) value;
        return value < (double) l ? l - 1L : l;
    }

    public static float m_14154_(float value)
    {
        return Math.abs(value);
    }

    public static int m_14040_(int value)
    {
        return Math.abs(value);
    }

    public static int m_14167_(float value)
    {
        int i = (int) value;
        return value > (float) i ? i + 1 : i;
    }

    public static int ceil(float value)
    {
        return m_14167_(value);
    }

    public static int m_14165_(double value)
    {
        int i = (int) value;
        return value > (double) i ? i + 1 : i;
    }

    public static int ceil(double value)
    {
        return m_14165_(value);
    }

    public static int m_14045_(int value, int min, int max)
    {
        return Math.min(Math.max(value, min), max);
    }

    public static int clamp(int value, int min, int max)
    {
        return m_14045_(value, min, max);
    }

    public static long m_14053_(long value, long min, long max)
    {
        return Math.min(Math.max(value, min), max);
    }

    public static float m_14036_(float value, float min, float max)
    {
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max)
    {
        return m_14036_(value, min, max);
    }

    public static double m_14008_(double value, double min, double max)
    {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max)
    {
        return m_14008_(value, min, max);
    }

    public static double m_14085_(double start, double end, double delta)
    {
        if (delta < 0.0D)
        {
            return start;
        }
        return delta > 1.0D ? end : m_14139_(delta, start, end);
    }

    public static float m_144920_(float start, float end, float delta)
    {
        if (delta < 0.0F)
        {
            return start;
        }
        return delta > 1.0F ? end : m_14179_(delta, start, end);
    }

    public static double m_14005_(double a, double b)
    {
        if (a < 0.0D)
        {
            a = -a;
        }
        if (b < 0.0D)
        {
            b = -b;
        }
        return Math.max(a, b);
    }

    public static int m_14042_(int a, int b)
    {
        return Math.floorDiv(a, b);
    }

    public static int m_216271_(RandomSource random, int min, int max)
    {
        return min >= max ? min : random.m_188503_(max - min + 1) + min;
    }

    public static float m_216283_(RandomSource random, float min, float max)
    {
        return min >= max ? min : random.m_188501_() * (max - min) + min;
    }

    public static double m_216263_(RandomSource random, double min, double max)
    {
        return min >= max ? min : random.m_188500_() * (max - min) + min;
    }

    public static int m_216287_(RandomSource random, int min, int max)
    {
        return random.m_188503_(max - min + 1) + min;
    }

    public static boolean m_14033_(float a, float b)
    {
        return Math.abs(b - a) < 1.0E-5F;
    }

    public static boolean m_14082_(double a, double b)
    {
        return Math.abs(b - a) < (double) 1.0E-5F;
    }

    public static int m_14100_(int value, int mod)
    {
        return Math.floorMod(value, mod);
    }

    public static float m_14091_(float value, float mod)
    {
        return (value % mod + mod) % mod;
    }

    public static double m_14109_(double value, double mod)
    {
        return (value % mod + mod) % mod;
    }

    public static int m_14098_(int deg)
    {
        int i = deg % 360;
        if (i >= 180)
        {
            i -= 360;
        }
        if (i < -180)
        {
            i += 360;
        }
        return i;
    }

    public static float m_14177_(float deg)
    {
        float f = deg % 360.0F;
        if (f >= 180.0F)
        {
            f -= 360.0F;
        }
        if (f < -180.0F)
        {
            f += 360.0F;
        }
        return f;
    }

    public static float wrapDegrees(float deg)
    {
        return m_14177_(deg);
    }

    public static double m_14175_(double deg)
    {
        double d = deg % 360.0D;
        if (d >= 180.0D)
        {
            d -= 360.0D;
        }
        if (d < -180.0D)
        {
            d += 360.0D;
        }
        return d;
    }

    public static float m_14118_(float a, float b)
    {
        return m_14177_(b - a);
    }

    public static float m_14145_(float a, float b)
    {
        return m_14154_(m_14118_(a, b));
    }

    public static float m_14094_(float value, float target, float max)
    {
        float delta = m_14118_(value, target);
        float clamped = m_14036_(delta, -max, max);
        return target - clamped;
    }

    public static float m_14121_(float value, float target, float step)
    {
        step = m_14154_(step);
        return value < target ? m_14036_(value + step, value, target) : m_14036_(value - step, target, value);
    }

    public static float m_14148_(float value, float target, float step)
    {
        float delta = m_14118_(value, target);
        return m_14121_(value, value + delta, step);
    }

    public static int m_14059_(String value, int fallback)
    {
        try
        {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            return fallback;
        }
    }

    public static int m_14125_(int value)
    {
        int i = value - 1;
        i |= i >> 1;
        i |= i >> 2;
        i |= i >> 4;
        i |= i >> 8;
        i |= i >> 16;
        return i + 1;
    }

    public static boolean m_14152_(int value)
    {
        return value != 0 && (value & value - 1) == 0;
    }

    public static int m_14173_(int value)
    {
        value = m_14152_(value) ? value : m_14125_(value);
        // For 0 this gives 32, because the power-of-two rounding turns 0 into 0 and
        // numberOfTrailingZeros(0) is 32; the game looks the bit position up in a table and gives
        // 0.
        return Integer.numberOfTrailingZeros(value);
    }

    public static int m_14163_(int value)
    {
        // Follows from the line above: for 0 this gives 32 - 1 = 31, where the game gives -1.
        return m_14173_(value) - (m_14152_(value) ? 0 : 1);
    }

    public static int m_14159_(float r, float g, float b)
    {
        return rgb(m_14143_(r * 255.0F), m_14143_(g * 255.0F), m_14143_(b * 255.0F));
    }

    private static int rgb(int r, int g, int b)
    {
        int i = (r << 8) + g;
        return (i << 8) + b;
    }

    public static float m_14187_(float value)
    {
        return value - (float) m_14143_(value);
    }

    public static double m_14185_(double value)
    {
        return value - (double) m_14134_(value);
    }

    public static long m_14130_(int x, int y, int z)
    {
        long l = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
        l = l * l * 42317861L + l * 11L;
        return l >> 16;
    }

    public static UUID m_216261_(RandomSource random)
    {
        long hi = random.m_188505_() & -61441L | 16384L;
        long lo = random.m_188505_() & 4611686018427387903L | Long.MIN_VALUE;
        return new UUID(hi, lo);
    }

    public static UUID m_14002_()
    {
        return UUID.randomUUID();
    }

    public static double m_14112_(double value, double min, double max)
    {
        return (value - min) / (max - min);
    }

    public static float m_184655_(float value, float min, float max)
    {
        return (value - min) / (max - min);
    }

    public static double m_14136_(double y, double x)
    {
        // Exact Math.atan2; the game's atan2 is a table-based approximation, so angles here can
        // differ slightly from it.
        return Math.atan2(y, x);
    }

    public static double atan2(double y, double x)
    {
        return m_14136_(y, x);
    }

    public static float m_14195_(float value)
    {
        return 1.0F / (float) Math.sqrt(value);
    }

    public static double m_14193_(double value)
    {
        return 1.0D / Math.sqrt(value);
    }

    public static int m_14169_(float hue, float saturation, float value)
    {
        int h = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) h;
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float r;
        float g;
        float b;
        // A negative hue can make h negative (hue -0.5 gives (int) -3.0 % 6 = -3), which falls to
        // the default branch here; the game's switch has its own case for 5 and throws a
        // RuntimeException for any other h.
        switch (h)
        {
            case 0:
                r = value; g = t; b = p;
                break;
            case 1:
                r = q; g = value; b = p;
                break;
            case 2:
                r = p; g = value; b = t;
                break;
            case 3:
                r = p; g = q; b = value;
                break;
            case 4:
                r = t; g = p; b = value;
                break;
            default:
                r = value; g = p; b = q;
                break;
        }
        int ri = m_14045_((int) (r * 255.0F), 0, 255);
        int gi = m_14045_((int) (g * 255.0F), 0, 255);
        int bi = m_14045_((int) (b * 255.0F), 0, 255);
        return ri << 16 | gi << 8 | bi;
    }

    public static int m_14183_(int value)
    {
        value ^= value >>> 16;
        value *= -2048144789;
        value ^= value >>> 13;
        value *= -1028477387;
        return value ^ value >>> 16;
    }

    public static int m_14049_(int min, int max, IntPredicate test)
    {
        int span = max - min;
        while (span > 0)
        {
            int half = span / 2;
            int mid = min + half;
            if (test.test(mid))
            {
                span = half;
            }
            else
            {
                min = mid + 1;
                span -= half + 1;
            }
        }
        return min;
    }

    public static float m_14179_(float delta, float start, float end)
    {
        return start + delta * (end - start);
    }

    public static float lerp(float delta, float start, float end)
    {
        return m_14179_(delta, start, end);
    }

    public static double m_14139_(double delta, double start, double end)
    {
        return start + delta * (end - start);
    }

    public static double lerp(double delta, double start, double end)
    {
        return m_14139_(delta, start, end);
    }

    public static double m_14012_(double dx, double dy, double a, double b, double c, double d)
    {
        return m_14139_(dy, m_14139_(dx, a, b), m_14139_(dx, c, d));
    }

    public static int m_269140_(float delta, int start, int end)
    {
        return start + m_14143_(delta * (float) (end - start));
    }

    public static double m_14197_(double value)
    {
        return value * value * value * (value * (value * 6.0D - 15.0D) + 10.0D);
    }

    public static int m_14205_(double value)
    {
        return value == 0.0D ? 0 : (value > 0.0D ? 1 : -1);
    }

    public static float m_14189_(float delta, float start, float end)
    {
        return start + delta * m_14177_(end - start);
    }

    public static float rotLerp(float delta, float start, float end)
    {
        return m_14189_(delta, start, end);
    }

    public static float m_14207_(float value)
    {
        return value * value;
    }

    public static double m_144952_(double value)
    {
        return value * value;
    }

    public static int m_144944_(int value)
    {
        return value * value;
    }

    public static long m_184643_(long value)
    {
        return value * value;
    }

    public static double m_144914_(double value, double fromMin, double fromMax, double toMin, double toMax)
    {
        return m_14085_(toMin, toMax, m_14112_(value, fromMin, fromMax));
    }

    public static float m_184631_(float value, float fromMin, float fromMax, float toMin, float toMax)
    {
        return m_144920_(toMin, toMax, m_184655_(value, fromMin, fromMax));
    }

    public static double m_144851_(double value, double fromMin, double fromMax, double toMin, double toMax)
    {
        return m_14139_(m_14112_(value, fromMin, fromMax), toMin, toMax);
    }

    public static int m_144941_(int value, int multiple)
    {
        return m_14042_(value + multiple - 1, multiple) * multiple;
    }

    public static int m_264612_(float value)
    {
        return Math.round(value);
    }

    public static double m_184645_(double x, double y)
    {
        return Math.sqrt(x * x + y * y);
    }

    public static double m_184648_(double x, double y, double z)
    {
        return Math.sqrt(x * x + y * y + z * z);
    }
}
