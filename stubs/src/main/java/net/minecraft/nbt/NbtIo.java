// Stand-in for Minecraft's NbtIo: working (reads and writes NBT files and streams, plain or gzip-compressed).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import javax.annotation.Nullable;

public class NbtIo
{
    public static CompoundTag m_128937_(File file) throws IOException
    {
        try (InputStream in = new FileInputStream(file))
        {
            return m_128939_(in);
        }
    }

    public static CompoundTag readCompressed(File file) throws IOException
    {
        return m_128937_(file);
    }

    public static CompoundTag m_128939_(InputStream in) throws IOException
    {
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in))))
        {
            return m_128934_(data, NbtAccounter.f_128917_);
        }
    }

    public static CompoundTag readCompressed(InputStream in) throws IOException
    {
        return m_128939_(in);
    }

    public static void m_128944_(CompoundTag tag, File file) throws IOException
    {
        try (OutputStream out = new FileOutputStream(file))
        {
            m_128947_(tag, out);
        }
    }

    public static void writeCompressed(CompoundTag tag, File file) throws IOException
    {
        m_128944_(tag, file);
    }

    public static void m_128947_(CompoundTag tag, OutputStream out) throws IOException
    {
        try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out))))
        {
            m_128941_(tag, data);
        }
    }

    public static void writeCompressed(CompoundTag tag, OutputStream out) throws IOException
    {
        m_128947_(tag, out);
    }

    public static void m_128955_(CompoundTag tag, File file) throws IOException
    {
        try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file))))
        {
            m_128941_(tag, data);
        }
    }

    public static void write(CompoundTag tag, File file) throws IOException
    {
        m_128955_(tag, file);
    }

    public static void write(CompoundTag tag, Path file) throws IOException
    {
        m_128955_(tag, file.toFile());
    }

    @Nullable
    public static CompoundTag m_128953_(File file) throws IOException
    {
        if (!file.exists())
        {
            return null;
        }
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new FileInputStream(file))))
        {
            return m_128934_(data, NbtAccounter.f_128917_);
        }
    }

    @Nullable
    public static CompoundTag read(File file) throws IOException
    {
        return m_128953_(file);
    }

    public static CompoundTag m_128928_(DataInput input) throws IOException
    {
        return m_128934_(input, NbtAccounter.f_128917_);
    }

    public static CompoundTag read(DataInput input) throws IOException
    {
        return m_128928_(input);
    }

    public static CompoundTag m_128934_(DataInput input, NbtAccounter accounter) throws IOException
    {
        Tag tag = m_128930_(input, 0, accounter);
        if (tag instanceof CompoundTag)
        {
            return (CompoundTag) tag;
        }
        throw new IOException("Root tag must be a named compound tag");
    }

    public static CompoundTag read(DataInput input, NbtAccounter accounter) throws IOException
    {
        return m_128934_(input, accounter);
    }

    public static void m_128941_(CompoundTag tag, DataOutput output) throws IOException
    {
        m_128950_(tag, output);
    }

    public static void write(CompoundTag tag, DataOutput output) throws IOException
    {
        m_128941_(tag, output);
    }

    public static void m_128950_(Tag tag, DataOutput output) throws IOException
    {
        output.writeByte(tag.m_7060_());
        if (tag.m_7060_() != 0)
        {
            output.writeUTF("");
            tag.m_6434_(output);
        }
    }

    public static void writeUnnamedTag(Tag tag, DataOutput output) throws IOException
    {
        m_128950_(tag, output);
    }

    private static Tag m_128930_(DataInput input, int depth, NbtAccounter accounter) throws IOException
    {
        byte type = input.readByte();
        if (type == 0)
        {
            return EndTag.f_128534_;
        }
        input.readUTF();
        try
        {
            return TagTypes.m_129397_(type).m_7300_(input, depth, accounter);
        }
        catch (IOException e)
        {
            // A failed load is rethrown as an IOException with a prefixed message. Minecraft
            // instead wraps it in a crash report and throws an unchecked ReportedException, so
            // callers catching IOException see the error here but not there.
            throw new IOException("Loading NBT data: " + e.getMessage(), e);
        }
    }

    /** Reads one unnamed tag of any type, as {@link #m_128950_} writes it. */
    public static Tag readAnyTag(DataInput input, NbtAccounter accounter) throws IOException
    {
        return m_128930_(input, 0, accounter);
    }
}
