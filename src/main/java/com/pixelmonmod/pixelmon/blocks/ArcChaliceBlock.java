/*
 * Block that takes Arceus plates from players and records each one in its block entity, which
 * ticks to play the sinking animation. On the server, using the block with the main hand maps the
 * held item to an EnumPlate and asks ArcChaliceTileEntity.addPlate to accept its ordinal. On
 * success one plate is used up; otherwise the full message is sent. The block also creates that
 * block entity and registers its tick method.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.ArcChaliceTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.enums.EnumPlate;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The Arc Chalice: each of the seventeen Arceus plates can be placed in it once; the plate is
 * used up and sinks into the chalice over its animation.
 */
public class ArcChaliceBlock extends GenericRotatableModelBlock {

    public ArcChaliceBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 6000000.0F).m_60918_(SoundType.f_56743_).m_60955_());
    }

    @Nullable
    private static EnumPlate getPlate(ItemStack stack) {
        if (!(stack.m_41720_() instanceof PlateItem)) {
            return null;
        }
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null || !key.m_135815_().endsWith("_plate")) {
            return null;
        }
        // Locale.ROOT keeps the upper-casing independent of the server's language settings.
        String name = key.m_135815_().substring(0, key.m_135815_().length() - "_plate".length()).toUpperCase(Locale.ROOT);
        for (EnumPlate plate : EnumPlate.values()) {
            if (plate.name().equals(name)) {
                return plate;
            }
        }
        return null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server changes the chalice, and the off-hand call is skipped so one click is
        // handled once.
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND) {
            return InteractionResult.SUCCESS;
        }
        ArcChaliceTileEntity chalice = BlockHelper.getTileEntity(ArcChaliceTileEntity.class, world, pos);
        ItemStack held = player.m_21120_(hand);
        EnumPlate plate = getPlate(held);
        // With no block entity or a non-plate item, the click is consumed and nothing happens.
        if (chalice == null || plate == null) {
            return InteractionResult.SUCCESS;
        }
        // The plate's ordinal is the index the block entity is given; a false result sends the
        // full message and keeps the item.
        if (chalice.addPlate(plate.ordinal())) {
            // One item is taken from the stack only when m_7500_ is false.
            if (!player.m_7500_()) {
                held.m_41774_(1);
            }
        } else {
            ChatHandler.sendChat(player, "pixelmon.blocks.arcchalice.full");
        }
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is bound only when the requested type is the registered Arc Chalice type.
        return m_152132_(type, TileEntityRegistration.ARC_CHALICE.get(), ArcChaliceTileEntity::tick);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ArcChaliceTileEntity(pos, state);
    }
}
