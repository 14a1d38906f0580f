// Stand-in for Minecraft's Shapes: plain (builds shapes as lists of boxes).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(Collections.emptyList());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D)));

    private Shapes() {
    }

    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_83064_(new AABB(x1, y1, z1, x2, y2, z2));
    }

    public static VoxelShape m_83064_(AABB box) {
        return new VoxelShape(List.of(box));
    }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> all = new ArrayList<>(a.m_83299_());
        // Boxes are only concatenated, with overlaps and duplicates kept, whereas Minecraft merges
        // the two shapes into one voxel grid.
        all.addAll(b.m_83299_());
        return new VoxelShape(all);
    }

    public static boolean m_83157_(VoxelShape a, VoxelShape b, BooleanOp op) {
        for (AABB x : a.m_83299_()) {
            for (AABB y : b.m_83299_()) {
                if (op.m_82701_(true, true) && x.m_82381_(y)) {
                    return true;
                }
            }
        }
        // For an op such as a && !b, this stub returns true whenever a has any box, even one b
        // covers entirely; Minecraft checks whether any region actually remains.
        if (op.m_82701_(!a.m_83281_(), false) && !a.m_83281_()) {
            return true;
        }
        return op.m_82701_(false, !b.m_83281_()) && !b.m_83281_();
    }
}
