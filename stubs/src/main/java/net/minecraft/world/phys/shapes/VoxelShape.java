// Stand-in for Minecraft's VoxelShape: plain (a shape made of boxes; no collision maths beyond bounds).
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = boxes;
    }

    public boolean m_83281_() {
        return this.boxes.isEmpty();
    }

    public double m_83297_(Direction.Axis axis) {
        if (this.boxes.isEmpty()) {
            return Double.NEGATIVE_INFINITY;
        }
        double max = Double.NEGATIVE_INFINITY;
        for (AABB box : this.boxes) {
            max = Math.max(max, axis.m_6150_(box.f_82291_, box.f_82292_, box.f_82293_));
        }
        return max;
    }

    /** The boxes that reach the given face of the block's cell. */
    public VoxelShape m_83263_(Direction direction) {
        Direction.Axis axis = direction.m_122434_();
        boolean positive = direction.m_122421_() == Direction.AxisDirection.POSITIVE;
        List<AABB> face = new ArrayList<>();
        for (AABB box : this.boxes) {
            double edge = positive ? axis.m_6150_(box.f_82291_, box.f_82292_, box.f_82293_) : axis.m_6150_(box.f_82288_, box.f_82289_, box.f_82290_);
            // This stub keeps whole boxes that touch the face, whereas Minecraft returns only the
            // shape's cross-section at that face.
            if (positive ? edge >= 1.0D - 1.0E-7D : edge <= 1.0E-7D) {
                face.add(box);
            }
        }
        return new VoxelShape(face);
    }

    public List<AABB> m_83299_() {
        // The returned view rejects changes, unlike Minecraft, which builds a new modifiable list.
        return Collections.unmodifiableList(this.boxes);
    }
}
