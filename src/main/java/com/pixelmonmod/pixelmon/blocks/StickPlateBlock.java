/*
 * A rotatable plate one sixteenth of a block tall that catches entities near its middle. On each
 * axis where the entity is within 0.2 of the block centre, the entity's horizontal motion on that
 * axis is zeroed. Placement stores a direction taken from the placer into FACING. The shape is the
 * same thin box for every state.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StickPlateBlock extends GenericRotatableBlock {
    /**
     * Covers the full footprint and is 0.0625, one sixteenth of a block, high.
     */
    private static final AABB AABB = new AABB(0,0,0,1,0.0625,1);

    public StickPlateBlock(){
        super(Properties.m_284310_().m_60978_(2.5F).m_284180_(MapColor.f_283743_));
    }

    @Override
    public void m_7892_(BlockState blockState, Level level, BlockPos pos, Entity entity) {
        // This is |entity x - block x - 0.5|, the distance from the block centre on X. For
        // example, an entity at 5.6 on block 5 gives 0.1, which is inside the 0.2 window.
        double distanceFromMiddleX = Math.abs(pos.m_123341_() - (entity.m_20185_() - 0.5));
        double distanceFromMiddleZ = Math.abs(pos.m_123343_() - (entity.m_20189_() - 0.5));

        // Only X is zeroed here; Y and Z are kept. If both checks pass, only vertical motion
        // remains.
        if (distanceFromMiddleX < 0.2) {
			entity.m_20334_(0, entity.m_20184_().f_82480_, entity.m_20184_().f_82481_);
        }

        if (distanceFromMiddleZ < 0.2) {
			// The motion is read afresh, so an X component already zeroed by the check above stays
			// zero.
			entity.m_20334_(entity.m_20184_().f_82479_, entity.m_20184_().f_82480_, 0);
        }
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Replaces the default placed state with one whose FACING comes from the placer.
        worldIn.m_7731_(pos, state.m_61124_(FACING, placer.m_6350_()), 2);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        // The box does not depend on FACING, so rotating the plate does not change its shape.
        return Shapes.m_83064_(AABB);
    }
}
