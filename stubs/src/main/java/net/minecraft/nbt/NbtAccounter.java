// Stand-in for Minecraft's NbtAccounter: working (limits how many bytes a read may take).
package net.minecraft.nbt;

public class NbtAccounter
{
    public static final NbtAccounter f_128917_ = new NbtAccounter(0L)
    {
        @Override
        public void m_6800_(long bytes)
        {
        }
    };
    public static final NbtAccounter UNLIMITED = f_128917_;
    private final long f_128918_;
    private long f_128919_;

    public NbtAccounter(long quota)
    {
        this.f_128918_ = quota;
    }

    /**
     * Returns the shared no-op accounter; Minecraft returns a new one that still limits nesting
     * depth.
     */
    public static NbtAccounter m_301017_()
    {
        return f_128917_;
    }

    public void m_6800_(long bytes)
    {
        this.f_128919_ += bytes;
        if (this.f_128919_ > this.f_128918_)
        {
            throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + this.f_128919_ + "bytes where max allowed: " + this.f_128918_);
        }
    }

    public void accountBytes(long bytes)
    {
        this.m_6800_(bytes);
    }

    public long m_128925_()
    {
        return this.f_128919_;
    }
}
