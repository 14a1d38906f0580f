// Stand-in for Minecraft's AABB: working (axis-aligned box math).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import java.util.Optional;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
        this.minX = this.f_82288_;
        this.minY = this.f_82289_;
        this.minZ = this.f_82290_;
        this.maxX = this.f_82291_;
        this.maxY = this.f_82292_;
        this.maxZ = this.f_82293_;
    }

    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    public AABB(BlockPos a, BlockPos b) {
        this(a.m_123341_(), a.m_123342_(), a.m_123343_(), b.m_123341_(), b.m_123342_(), b.m_123343_());
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
    }

    public static AABB m_82321_(BoundingBox box) {
        return new AABB(box.m_162395_(), box.m_162396_(), box.m_162398_(), box.m_162399_() + 1, box.m_162400_() + 1, box.m_162401_() + 1);
    }

    public AABB m_82363_(double x, double y, double z) {
        double x1 = this.f_82288_, y1 = this.f_82289_, z1 = this.f_82290_, x2 = this.f_82291_, y2 = this.f_82292_, z2 = this.f_82293_;
        if (x < 0.0D) x1 += x; else if (x > 0.0D) x2 += x;
        if (y < 0.0D) y1 += y; else if (y > 0.0D) y2 += y;
        if (z < 0.0D) z1 += z; else if (z > 0.0D) z2 += z;
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    public AABB m_82369_(Vec3 v) {
        return m_82363_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(this.f_82288_ - x, this.f_82289_ - y, this.f_82290_ - z, this.f_82291_ + x, this.f_82292_ + y, this.f_82293_ + z);
    }

    public AABB m_82400_(double d) {
        return m_82377_(d, d, d);
    }

    public AABB m_82386_(double x, double y, double z) {
        return new AABB(this.f_82288_ + x, this.f_82289_ + y, this.f_82290_ + z, this.f_82291_ + x, this.f_82292_ + y, this.f_82293_ + z);
    }

    public AABB m_82338_(BlockPos pos) {
        return m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    public AABB m_82367_(AABB o) {
        return new AABB(Math.min(this.f_82288_, o.f_82288_), Math.min(this.f_82289_, o.f_82289_), Math.min(this.f_82290_, o.f_82290_), Math.max(this.f_82291_, o.f_82291_), Math.max(this.f_82292_, o.f_82292_), Math.max(this.f_82293_, o.f_82293_));
    }

    public boolean m_82381_(AABB o) {
        return m_82314_(o.f_82288_, o.f_82289_, o.f_82290_, o.f_82291_, o.f_82292_, o.f_82293_);
    }

    public boolean m_82314_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return this.f_82288_ < x2 && this.f_82291_ > x1 && this.f_82289_ < y2 && this.f_82292_ > y1 && this.f_82290_ < z2 && this.f_82293_ > z1;
    }

    public boolean m_82390_(Vec3 v) {
        return m_82393_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public boolean m_82393_(double x, double y, double z) {
        return x >= this.f_82288_ && x < this.f_82291_ && y >= this.f_82289_ && y < this.f_82292_ && z >= this.f_82290_ && z < this.f_82293_;
    }

    public double m_82362_() {
        return this.f_82291_ - this.f_82288_;
    }

    public double m_82376_() {
        return this.f_82292_ - this.f_82289_;
    }

    public double m_82385_() {
        return this.f_82293_ - this.f_82290_;
    }

    /**
     * A segment that starts inside the box gives its start point here, whereas Minecraft's clip
     * only finds entry through a face and gives empty.
     */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double tmin = 0.0D, tmax = 1.0D;
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] lo = {this.f_82288_, this.f_82289_, this.f_82290_};
        double[] hi = {this.f_82291_, this.f_82292_, this.f_82293_};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-7D) {
                if (o[i] < lo[i] || o[i] > hi[i]) return Optional.empty();
            } else {
                double t1 = (lo[i] - o[i]) / d[i];
                double t2 = (hi[i] - o[i]) / d[i];
                tmin = Math.max(tmin, Math.min(t1, t2));
                tmax = Math.min(tmax, Math.max(t1, t2));
                if (tmin > tmax) return Optional.empty();
            }
        }
        return Optional.of(new Vec3(o[0] + d[0] * tmin, o[1] + d[1] * tmin, o[2] + d[2] * tmin));
    }

    @Override
    public boolean equals(Object o) {
        // Compares with ==, so 0.0 equals -0.0 and NaN never matches, unlike Minecraft, which
        // compares each bound with Double.compare.
        if (this == o) return true;
        if (!(o instanceof AABB b)) return false;
        return b.f_82288_ == this.f_82288_ && b.f_82289_ == this.f_82289_ && b.f_82290_ == this.f_82290_ && b.f_82291_ == this.f_82291_ && b.f_82292_ == this.f_82292_ && b.f_82293_ == this.f_82293_;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.f_82288_, this.f_82289_, this.f_82290_, this.f_82291_, this.f_82292_, this.f_82293_);
    }

    @Override
    public String toString() {
        return "AABB[" + this.f_82288_ + ", " + this.f_82289_ + ", " + this.f_82290_ + "] -> [" + this.f_82291_ + ", " + this.f_82292_ + ", " + this.f_82293_ + "]";
    }
}
