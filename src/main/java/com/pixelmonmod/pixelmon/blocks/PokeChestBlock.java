/*
 * Handles a use of the loot chest. After checks on side, hand, player type and block entity, it
 * asks the entity whether this player may claim and posts a cancellable Claim event. It then rolls
 * the type's loot table, runs the result through GetDrops and one Drop event per stack, and gives
 * each remaining item. Finally it records the player, plays a sound, and in FCFS mode turns the
 * chest into air.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.EnumPokelootModes;
import com.pixelmonmod.pixelmon.api.events.PokeLootEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A Poké loot chest. Opening it rolls its type's loot table and gives the items to the player
 * (PokeLootEvent.Claim, GetDrops and Drop let listeners change that); its block entity decides
 * whether the player may loot it again. A first-come chest disappears once looted.
 */
public class PokeChestBlock extends GenericRotatableModelBlock {

    /**
     * Picks the loot table rolled on each claim.
     */
    private final EnumPokeChestType type;

    public PokeChestBlock(EnumPokeChestType type) {
        // Hardness -1 makes it unbreakable by mining, and the huge resistance keeps explosions
        // from destroying it.
        super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 6000000.0F).m_60918_(SoundType.f_56743_).m_60955_());
        this.type = type;
    }

    public EnumPokeChestType getType() {
        return this.type;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server's main-hand call for a ServerPlayer does any work; every other call
        // still returns SUCCESS to consume the click.
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        PokeChestTileEntity chest = BlockHelper.getTileEntity(PokeChestTileEntity.class, world, pos);
        if (chest == null) {
            return InteractionResult.SUCCESS;
        }
        // TIMED mode sends the timedclaim message; any other mode sends claimedloot.
        if (!chest.canClaim(player.m_20148_())) {
            ChatHandler.sendChat(player, chest.getMode() == EnumPokelootModes.TIMED ? "pixelmon.blocks.timedclaim" : "pixelmon.blocks.claimedloot");
            return InteractionResult.SUCCESS;
        }
        // A cancelled Claim stops everything below, so the player is not recorded and may try
        // again.
        if (Pixelmon.EVENT_BUS.post(new PokeLootEvent.Claim(serverPlayer, chest))) {
            return InteractionResult.SUCCESS;
        }
        LootTable lootTable = world.m_7654_().m_278653_().m_278676_(this.type.getLootTable());
        // The position given is the block's corner, with integer coordinates, not its centre. The
        // player is also passed as an entity, along with their luck.
        LootParams params = new LootParams.Builder((ServerLevel) world)
                .m_287286_(LootContextParams.f_81460_, new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()))
                .m_287286_(LootContextParams.f_81455_, player)
                .m_287239_(player.m_36336_())
                .m_287235_(LootContextParamSets.f_81411_);
        List<ItemStack> rolled = lootTable.m_287195_(params);
        // The loop reads getDrops() after posting, so any array a listener set is what gets handed
        // out.
        PokeLootEvent.GetDrops getDrops = new PokeLootEvent.GetDrops(serverPlayer, chest, rolled.toArray(new ItemStack[0]));
        Pixelmon.EVENT_BUS.post(getDrops);
        for (ItemStack drop : getDrops.getDrops()) {
            PokeLootEvent.Drop dropEvent = new PokeLootEvent.Drop(serverPlayer, chest, drop);
            // A stack is given only if its Drop event is not cancelled and the possibly replaced
            // drop is neither null nor empty. Each stack given also sends a chestfound message
            // with its name.
            if (!Pixelmon.EVENT_BUS.post(dropEvent) && dropEvent.getDrop() != null && !dropEvent.getDrop().m_41619_()) {
                ChatHandler.sendChat(player, "pixelmon.blocks.chestfound", dropEvent.getDrop().m_41786_());
                DropItemHelper.giveItemStack(serverPlayer, dropEvent.getDrop(), false);
            }
        }
        // Recorded even when the table rolled nothing or every drop was cancelled, so the claim
        // still counts.
        chest.addClaimer(player.m_20148_());
        world.m_5594_(null, pos, SoundRegistration.POKELOOT_OBTAINED.get(), SoundSource.BLOCKS, 0.2F, 1.0F);
        if (chest.getMode() == EnumPokelootModes.FCFS) {
            // In FCFS mode the block is removed after the first claim, so nobody can claim it
            // again.
            world.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PokeChestTileEntity(pos, state);
    }
}
