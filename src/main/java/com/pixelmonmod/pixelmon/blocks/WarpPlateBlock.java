/*
 * A thin plate backed by a WarpPlateTileEntity that teleports entities to the tile entity's stored
 * warp position. When an entity callback fires, the block looks up its tile entity and posts a
 * cancellable WarpPlateEvent carrying the target. It then moves the entity to the target read back
 * from the event, so handlers can veto the warp or change the destination. The block creates its
 * own tile entity per position and uses a one-sixteenth-high box as its shape.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.blocks.WarpPlateEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.WarpPlateTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class WarpPlateBlock extends GenericBlockContainer {
    /**
     * Covers the full footprint and is 0.0625 high.
     */
    private static final AABB AABB = new AABB(0, 0, 0, 1, 0.0625, 1);

    public WarpPlateBlock() {
        super(Properties.m_284310_().m_60955_().m_60913_(-1, 1).m_284180_(MapColor.f_283889_));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
        if (world.m_5776_()) return;
        WarpPlateTileEntity warpPlate = BlockHelper.getTileEntity(WarpPlateTileEntity.class, world, pos);
        // With no tile entity, or no warp target set, the plate does nothing.
        if (warpPlate == null || warpPlate.getWarpPosition() == null) return;

        WarpPlateEvent event = new WarpPlateEvent(entity, warpPlate.getWarpPosition());
        if (Pixelmon.EVENT_BUS.post(event)) return;

        // The target is read from the event rather than the tile entity, so a handler that changes
        // it redirects the warp.
        BlockPos warp = event.getWarpPosition();
        // X and Z are centred by adding 0.5, while Y stays at the block's base. For example,
        // target (10, 64, -3) gives (10.5, 64, -2.5).
        double x = warp.m_123341_() + 0.5; double y = warp.m_123342_(); double z = warp.m_123343_() + 0.5;

        entity.m_6021_(x, y, z);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        return Shapes.m_83064_(AABB);
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed plate gets its own tile entity, which is where its warp target is read from.
        return new WarpPlateTileEntity(pos, state);
    }
}
