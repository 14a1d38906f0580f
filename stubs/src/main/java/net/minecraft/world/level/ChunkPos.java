// Stand-in for Minecraft's ChunkPos: working (chunk coordinates of a block position).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;
    // The same coordinates under the names some files read them by.
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public ChunkPos(long packed) {
        this((int) packed, (int) (packed >> 32));
    }

    public static long m_45589_(int x, int z) {
        return (long) x & 4294967295L | ((long) z & 4294967295L) << 32;
    }

    public long m_45588_() {
        return m_45589_(this.f_45578_, this.f_45579_);
    }

    public int m_45604_() {
        return this.f_45578_ << 4;
    }

    public int m_45605_() {
        return this.f_45579_ << 4;
    }

    public int m_45608_() {
        return (this.f_45578_ << 4) + 15;
    }

    public int m_45609_() {
        return (this.f_45579_ << 4) + 15;
    }

    public int m_151382_(int offset) {
        return this.m_45604_() + offset;
    }

    public int m_151391_(int offset) {
        return this.m_45605_() + offset;
    }

    public int m_151390_() {
        return this.m_151382_(8);
    }

    public int m_151393_() {
        return this.m_151391_(8);
    }

    public BlockPos m_151394_(int y) {
        return new BlockPos(this.m_45604_(), y, this.m_45605_());
    }

    public BlockPos m_45615_() {
        return new BlockPos(this.m_45604_(), 0, this.m_45605_());
    }

    public int m_45594_(ChunkPos other) {
        return Math.max(Math.abs(this.f_45578_ - other.f_45578_), Math.abs(this.f_45579_ - other.f_45579_));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ChunkPos pos && pos.f_45578_ == this.f_45578_ && pos.f_45579_ == this.f_45579_;
    }

    @Override
    public int hashCode() {
        // Hash values differ from Minecraft's; equal positions still hash alike.
        return Long.hashCode(this.m_45588_());
    }

    @Override
    public String toString() {
        return "[" + this.f_45578_ + ", " + this.f_45579_ + "]";
    }
}
