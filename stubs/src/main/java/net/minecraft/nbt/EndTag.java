// Stand-in for Minecraft's EndTag: working (the NBT end marker).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class EndTag implements Tag
{
    public static final TagType<EndTag> f_128533_ = new TagType<EndTag>()
    {
        @Override
        public EndTag m_7300_(DataInput input, int depth, NbtAccounter accounter)
        {
            accounter.m_6800_(8L);
            return EndTag.f_128534_;
        }

        @Override
        public String m_5987_()
        {
            return "END";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_End";
        }

        @Override
        public boolean m_7064_()
        {
            return true;
        }
    };
    public static final EndTag f_128534_ = new EndTag();
    public static final EndTag INSTANCE = f_128534_;

    private EndTag()
    {
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
    }

    @Override
    public int m_263179_()
    {
        return 8;
    }

    @Override
    public byte m_7060_()
    {
        return Tag.TAG_END;
    }

    @Override
    public TagType<EndTag> m_6458_()
    {
        return f_128533_;
    }

    @Override
    public String toString()
    {
        return this.m_7916_();
    }

    @Override
    public EndTag m_6426_()
    {
        return this;
    }
}
