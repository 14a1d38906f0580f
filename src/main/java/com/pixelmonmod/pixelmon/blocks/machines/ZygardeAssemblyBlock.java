package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.ReassemblyUnitTileEntity;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Zygarde reassembly unit, drawn by its block entity. Used with a Zygarde Cube in hand it
 * makes a Zygarde from the cube's cells: the 50% form when the cube holds enough (unless the
 * player sneaks), else the 10% form.
 */
public class ZygardeAssemblyBlock extends GenericRotatableModelBlock {

    public ZygardeAssemblyBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56743_).m_60955_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        // PASS for anything but a Zygarde Cube, so the hand item can be handled elsewhere.
        if (!(stack.m_41720_() instanceof ZygardeCubeItem)) {
            return InteractionResult.PASS;
        }
        // Assembly runs only when world.f_46443_ is unset and the player is a ServerPlayer, and
        // SUCCESS is still returned on the other side.
        if (!world.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // When player.m_6144_() is true the 50% form is never chosen, however many cells the
            // cube holds.
            boolean fifty = !player.m_6144_() && ReassemblyUnitTileEntity.canAssemble(stack, true);
            ReassemblyUnitTileEntity.assemble(serverPlayer, stack, fifty);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ReassemblyUnitTileEntity(pos, state);
    }
}
