package com.pixelmonmod.pixelmon.api.util;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * A point and a radius in a dimension: everyone within range of the point is a target.
 */
public class TargetPoint {
    public double x;
    public double y;
    public double z;
    public double range;
    public ResourceLocation dimension;

    public TargetPoint() {
    }

    public TargetPoint(double x, double y, double z, double range, ResourceLocation dimension) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.range = range;
        this.dimension = dimension;
    }

    /**
     * @return true when the position is in the same dimension and within range of the point
     */
    public boolean isInRange(ResourceLocation dimension, double x, double y, double z) {
        // A null dimension on either side matches any dimension; only two known, different
        // dimensions fail.
        if (this.dimension != null && dimension != null && !this.dimension.equals(dimension)) {
            return false;
        }
        double dx = x - this.x, dy = y - this.y, dz = z - this.z;
        // Squared distances are compared so no square root is needed: range 4 still covers a point
        // exactly 4 away (16 <= 16).
        return dx * dx + dy * dy + dz * dz <= this.range * this.range;
    }

    /**
     * Must write in the order decode reads: four doubles, a presence flag, then the dimension only
     * when the flag is true.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        buffer.writeDouble(this.range);
        buffer.writeBoolean(this.dimension != null);
        if (this.dimension != null) {
            buffer.m_130085_(this.dimension);
        }
    }

    public void decode(FriendlyByteBuf buffer) {
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.range = buffer.readDouble();
        // The flag decides whether a dimension follows, so a null dimension survives the round
        // trip as null.
        this.dimension = buffer.readBoolean() ? buffer.m_130281_() : null;
    }
}
