// Stand-in for Minecraft's Tag: working (the NBT value interface and its type ids).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag
{
    int f_178193_ = 8;
    int f_178194_ = 12;
    int f_178195_ = 4;
    int f_178196_ = 28;
    byte f_178197_ = 0;
    byte f_178198_ = 1;
    byte f_178199_ = 2;
    byte f_178200_ = 3;
    byte f_178201_ = 4;
    byte f_178202_ = 5;
    byte f_178203_ = 6;
    byte f_178204_ = 7;
    byte f_178205_ = 8;
    byte f_178206_ = 9;
    byte f_178207_ = 10;
    byte f_178208_ = 11;
    byte f_178209_ = 12;
    byte f_178210_ = 99;
    int f_178211_ = 512;
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_SHORT = 2;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_BYTE_ARRAY = 7;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    byte TAG_LONG_ARRAY = 12;
    byte TAG_ANY_NUMERIC = 99;
    int MAX_DEPTH = 512;

    void m_6434_(DataOutput output) throws IOException;

    default void write(DataOutput output) throws IOException
    {
        this.m_6434_(output);
    }

    @Override
    String toString();

    byte m_7060_();

    default byte getId()
    {
        return this.m_7060_();
    }

    TagType<?> m_6458_();

    default TagType<?> getType()
    {
        return this.m_6458_();
    }

    Tag m_6426_();

    default Tag copy()
    {
        return this.m_6426_();
    }

    int m_263179_();

    default String m_7916_()
    {
        return SnbtWriter.write(this);
    }

    default String getAsString()
    {
        return this.m_7916_();
    }
}
