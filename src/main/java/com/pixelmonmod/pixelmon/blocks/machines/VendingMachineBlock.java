/*
 * Defines a rotatable vending machine drawn from its model that gives each placed machine a
 * VendingMachineTileEntity. One VendingMachineShop per block instance is built lazily by getShop,
 * and a server-side main-hand click by a ServerPlayer sends that shop's item list to the player in
 * a SetVendingMachineDataPacket.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.VendingMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine.SetVendingMachineDataPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A vending machine selling drinks (VendingMachineShop); using it sends the stock to the player,
 * who buys with VendingMachinePacket.
 */
public class VendingMachineBlock extends GenericRotatableModelBlock {

    /**
     * Null until getShop first runs; being a field of the block, one shop serves every placed
     * machine of this block instance.
     */
    private VendingMachineShop shop;

    public VendingMachineBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56743_).m_60955_());
    }

    /** Built on first use, once the items it sells are registered. */
    public VendingMachineShop getShop() {
        // The shop is built on the first call only; later calls return the same object.
        if (this.shop == null) {
            this.shop = new VendingMachineShop();
        }
        return this.shop;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only a server-side main-hand click by a ServerPlayer sends the stock; every other click
        // sends nothing yet still returns SUCCESS.
        if (!world.f_46443_ && hand == InteractionHand.MAIN_HAND && player instanceof ServerPlayer serverPlayer) {
            NetworkHelper.sendPacket(new SetVendingMachineDataPacket(this.getShop().getItems()), serverPlayer);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed machine gets its own entity, separate from the shared shop.
        return new VendingMachineTileEntity(pos, state);
    }
}
