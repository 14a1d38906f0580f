// Stand-in for Minecraft's BlockGetter: working (reads block states and block entities by position; traces rays through blocks).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) {
        return this.m_8055_(pos).m_60819_();
    }

    default <T extends BlockEntity> Optional<T> m_141902_(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity blockEntity = this.m_7702_(pos);
        return blockEntity != null && blockEntity.m_58903_() == type ? Optional.of((T) blockEntity) : Optional.empty();
    }

    default int m_7146_(BlockPos pos) {
        return this.m_8055_(pos).m_60791_();
    }

    default int m_7469_() {
        return 15;
    }

    /**
     * Traces the ray block by block from its start: the first block whose shape (the collision shape for COLLIDER, the
     * outline otherwise) or fluid (as the fluid mode asks; a fluid fills its block) it crosses is hit, on the face it
     * enters; else a miss at the end point.
     */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_();
        Vec3 end = context.m_45693_();
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {end.f_82479_ - o[0], end.f_82480_ - o[1], end.f_82481_ - o[2]};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(o[i]);
            step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
            next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (step[i] > 0 ? cell[i] + 1 - o[i] : o[i] - cell[i]) / Math.abs(d[i]);
        }
        Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            BlockState state = this.m_8055_(pos);
            FluidState fluid = state.m_60819_();
            List<AABB> boxes = new ArrayList<>((context.getBlockMode() == ClipContext.Block.COLLIDER ? state.m_60812_(this, pos) : state.m_60808_(this, pos)).m_83299_());
            ClipContext.Fluid fluids = context.getFluidMode();
            // Any fluid the mode accepts counts as a full cube here, unlike Minecraft, which clips
            // against the fluid's own shape, so a shallow flowing fluid is hit only below its
            // surface.
            if (!fluid.m_76178_() && (fluids == ClipContext.Fluid.ANY || fluids == ClipContext.Fluid.SOURCE_ONLY && fluid.m_76170_() || fluids == ClipContext.Fluid.WATER && fluid.m_192917_(Fluids.f_76193_))) {
                boxes.add(new AABB(0, 0, 0, 1, 1, 1));
            }
            Vec3 nearest = null;
            AABB hitBox = null;
            for (AABB box : boxes) {
                AABB placed = box.m_82338_(pos);
                Vec3 at = placed.m_82371_(from, end).orElse(null);
                if (at != null && (nearest == null || at.m_82557_(from) < nearest.m_82557_(from))) {
                    nearest = at;
                    hitBox = placed;
                }
            }
            if (nearest != null) {
                // The face entered last along the ray (the axis whose slab the ray entered latest).
                double[] lo = {hitBox.f_82288_, hitBox.f_82289_, hitBox.f_82290_};
                double[] hi = {hitBox.f_82291_, hitBox.f_82292_, hitBox.f_82293_};
                int axis = -1;
                double latest = Double.NEGATIVE_INFINITY;
                for (int i = 0; i < 3; i++) {
                    double t = step[i] == 0 ? Double.NEGATIVE_INFINITY : ((step[i] > 0 ? lo[i] : hi[i]) - o[i]) / d[i];
                    if (axis < 0 || t > latest) {
                        axis = i;
                        latest = t;
                    }
                }
                return new BlockHitResult(nearest, faces[axis][step[axis] > 0 ? 1 : 0], pos, false);
            }
            int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (next[a] > 1.0D) {
                // A miss always reports UP in this stub; Minecraft reports the direction nearest
                // to the vector from the end back to the start.
                return BlockHitResult.m_82426_(end, Direction.UP, new BlockPos((int) Math.floor(end.f_82479_), (int) Math.floor(end.f_82480_), (int) Math.floor(end.f_82481_)));
            }
            cell[a] += step[a];
            next[a] += 1.0D / Math.abs(d[a]);
        }
    }

    default BlockHitResult clip(ClipContext context) {
        return this.m_45547_(context);
    }
}
