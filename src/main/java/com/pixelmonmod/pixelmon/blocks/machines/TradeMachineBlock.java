/*
 * Defines a rotatable trade machine that keeps a dye colour and pairs two players through its
 * TradeMachineTileEntity. Each server-side main-hand click registers the clicking player; until
 * registration succeeds the player is told to wait. Once it succeeds, each of the two stored
 * players is sent a packet naming the other.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.RegisterTraderPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A trade machine of one dye colour. Two players use it in turn; then each is told who the other
 * trader is.
 */
public class TradeMachineBlock extends GenericRotatableModelBlock {

    /**
     * Fixed per instance, so each colour is its own block instance.
     */
    private final DyeColor color;

    public TradeMachineBlock(DyeColor color) {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56743_).m_60955_());
        this.color = color;
    }

    public DyeColor getColor() {
        return this.color;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Besides client and off-hand calls, any player that is not a ServerPlayer stops here,
        // since the packets below need a ServerPlayer target.
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        TradeMachineTileEntity machine = BlockHelper.getTileEntity(TradeMachineTileEntity.class, world, pos);
        if (machine == null) {
            return InteractionResult.SUCCESS;
        }
        // A false result sends only the waiting message; after a true result the lines below read
        // player1 and player2 without null checks, so a true result must leave both set.
        if (!machine.registerPlayer(serverPlayer)) {
            ChatHandler.sendChat(player, "pixelmon.blocks.trademachine.waiting");
            return InteractionResult.SUCCESS;
        }
        ServerPlayer one = machine.player1;
        ServerPlayer two = machine.player2;
        // Each player gets the other's m_20148_ value and whether that other player's party has
        // more than one able Pokémon; a partner with exactly one able Pokémon gives false.
        NetworkHelper.sendPacket(new RegisterTraderPacket(two.m_20148_(), StorageProxy.getPartyNow(two).countAblePokemon() > 1), one);
        NetworkHelper.sendPacket(new RegisterTraderPacket(one.m_20148_(), StorageProxy.getPartyNow(one).countAblePokemon() > 1), two);
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TradeMachineTileEntity(pos, state);
    }
}
