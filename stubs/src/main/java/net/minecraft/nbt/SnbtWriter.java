// Stand-in helper for Minecraft's NBT text form (what Tag.getAsString gives): working (writes SNBT that TagParser reads back).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

final class SnbtWriter
{
    private static final Pattern SIMPLE_VALUE = Pattern.compile("[A-Za-z0-9._+-]+");

    private SnbtWriter()
    {
    }

    static String write(Tag tag)
    {
        StringBuilder sb = new StringBuilder();
        append(sb, tag);
        return sb.toString();
    }

    private static String key(String key)
    {
        return SIMPLE_VALUE.matcher(key).matches() ? key : StringTag.m_129303_(key);
    }

    private static void append(StringBuilder sb, Tag tag)
    {
        if (tag instanceof CompoundTag)
        {
            CompoundTag c = (CompoundTag) tag;
            List<String> keys = new ArrayList<>(c.m_128431_());
            Collections.sort(keys);
            sb.append('{');
            for (int i = 0; i < keys.size(); ++i)
            {
                if (i > 0)
                {
                    sb.append(',');
                }
                sb.append(key(keys.get(i))).append(':');
                append(sb, c.m_128423_(keys.get(i)));
            }
            sb.append('}');
        }
        else if (tag instanceof ListTag)
        {
            ListTag l = (ListTag) tag;
            sb.append('[');
            for (int i = 0; i < l.size(); ++i)
            {
                if (i > 0)
                {
                    sb.append(',');
                }
                append(sb, l.get(i));
            }
            sb.append(']');
        }
        else if (tag instanceof ByteArrayTag)
        {
            byte[] a = ((ByteArrayTag) tag).m_128227_();
            sb.append("[B;");
            for (int i = 0; i < a.length; ++i)
            {
                if (i > 0)
                {
                    sb.append(',');
                }
                sb.append(a[i]).append('B');
            }
            sb.append(']');
        }
        else if (tag instanceof IntArrayTag)
        {
            int[] a = ((IntArrayTag) tag).m_128648_();
            sb.append("[I;");
            for (int i = 0; i < a.length; ++i)
            {
                if (i > 0)
                {
                    sb.append(',');
                }
                sb.append(a[i]);
            }
            sb.append(']');
        }
        else if (tag instanceof LongArrayTag)
        {
            long[] a = ((LongArrayTag) tag).m_128851_();
            sb.append("[L;");
            for (int i = 0; i < a.length; ++i)
            {
                if (i > 0)
                {
                    sb.append(',');
                }
                sb.append(a[i]).append('L');
            }
            sb.append(']');
        }
        else if (tag instanceof StringTag)
        {
            sb.append(StringTag.m_129303_(tag.m_7916_()));
        }
        else if (tag instanceof ByteTag)
        {
            sb.append(((ByteTag) tag).m_7063_()).append('b');
        }
        else if (tag instanceof ShortTag)
        {
            sb.append(((ShortTag) tag).m_7053_()).append('s');
        }
        else if (tag instanceof IntTag)
        {
            sb.append(((IntTag) tag).m_7047_());
        }
        else if (tag instanceof LongTag)
        {
            sb.append(((LongTag) tag).m_7046_()).append('L');
        }
        else if (tag instanceof FloatTag)
        {
            sb.append(((FloatTag) tag).m_7057_()).append('f');
        }
        else if (tag instanceof DoubleTag)
        {
            sb.append(((DoubleTag) tag).m_7061_()).append('d');
        }
        else if (tag instanceof EndTag)
        {
            sb.append("END");
        }
        else
        {
            sb.append(tag);
        }
    }
}
