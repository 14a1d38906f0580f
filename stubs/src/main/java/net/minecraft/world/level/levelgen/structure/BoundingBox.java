// Stand-in for Minecraft's BoundingBox: working (an inclusive box of block coordinates).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;

public class BoundingBox {
    public int f_162356_;
    public int f_162357_;
    public int f_162358_;
    public int f_162359_;
    public int f_162360_;
    public int f_162361_;

    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Inverted bounds are swapped silently here; Minecraft's also swaps but logs an error.
        this.f_162356_ = Math.min(minX, maxX);
        this.f_162357_ = Math.min(minY, maxY);
        this.f_162358_ = Math.min(minZ, maxZ);
        this.f_162359_ = Math.max(minX, maxX);
        this.f_162360_ = Math.max(minY, maxY);
        this.f_162361_ = Math.max(minZ, maxZ);
    }

    public int m_162395_() {
        return this.f_162356_;
    }

    public int m_162396_() {
        return this.f_162357_;
    }

    public int m_162398_() {
        return this.f_162358_;
    }

    public int m_162399_() {
        return this.f_162359_;
    }

    public int m_162400_() {
        return this.f_162360_;
    }

    public int m_162401_() {
        return this.f_162361_;
    }

    public boolean m_71049_(BoundingBox other) {
        return this.f_162359_ >= other.f_162356_ && this.f_162356_ <= other.f_162359_ && this.f_162361_ >= other.f_162358_ && this.f_162358_ <= other.f_162361_ && this.f_162360_ >= other.f_162357_ && this.f_162357_ <= other.f_162360_;
    }

    public boolean m_71051_(Vec3i pos) {
        return pos.m_123341_() >= this.f_162356_ && pos.m_123341_() <= this.f_162359_ && pos.m_123343_() >= this.f_162358_ && pos.m_123343_() <= this.f_162361_ && pos.m_123342_() >= this.f_162357_ && pos.m_123342_() <= this.f_162360_;
    }

    public boolean isInside(Vec3i pos) {
        return this.m_71051_(pos);
    }

    public BoundingBox m_162367_(int dx, int dy, int dz) {
        return new BoundingBox(this.f_162356_ + dx, this.f_162357_ + dy, this.f_162358_ + dz, this.f_162359_ + dx, this.f_162360_ + dy, this.f_162361_ + dz);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof BoundingBox box && box.f_162356_ == this.f_162356_ && box.f_162357_ == this.f_162357_ && box.f_162358_ == this.f_162358_ && box.f_162359_ == this.f_162359_ && box.f_162360_ == this.f_162360_ && box.f_162361_ == this.f_162361_;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.f_162356_, this.f_162357_, this.f_162358_, this.f_162359_, this.f_162360_, this.f_162361_);
    }

    @Override
    public String toString() {
        return "BoundingBox{minX=" + this.f_162356_ + ", minY=" + this.f_162357_ + ", minZ=" + this.f_162358_ + ", maxX=" + this.f_162359_ + ", maxY=" + this.f_162360_ + ", maxZ=" + this.f_162361_ + "}";
    }
}
