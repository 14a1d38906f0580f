// Stand-in for Minecraft's TagType: working (reads one kind of NBT value from a stream).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.IOException;

public interface TagType<T extends Tag>
{
    T m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException;

    default T load(DataInput input, int depth, NbtAccounter accounter) throws IOException
    {
        return this.m_7300_(input, depth, accounter);
    }

    String m_5987_();

    String m_5986_();

    default boolean m_7064_()
    {
        return false;
    }

    static TagType<EndTag> m_129378_(int id)
    {
        return new TagType<EndTag>()
        {
            @Override
            public EndTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
            {
                throw new IOException("Invalid tag id: " + id);
            }

            @Override
            public String m_5987_()
            {
                return "INVALID[" + id + "]";
            }

            @Override
            public String m_5986_()
            {
                return "UNKNOWN_" + id;
            }
        };
    }
}
