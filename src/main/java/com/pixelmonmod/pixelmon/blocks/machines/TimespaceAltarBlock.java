/*
 * Defines the altar block that takes the Red Chain and one orb, each inserted by a separate
 * server-side main-hand click and recorded on the TimespaceAltarTileEntity. Each insertion stores
 * the clicking player and state and shrinks the held stack, and the altar's tick method, wired up
 * through m_142354_, handles what follows. While the altar reports it is summoning, clicks change
 * nothing.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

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
 * The altar of time and space: the Red Chain and one of the adamant, lustrous or griseous orbs
 * are placed in it (each used up), and the two together summon that orb's legendary.
 */
public class TimespaceAltarBlock extends GenericRotatableModelBlock {

    public TimespaceAltarBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 6000000.0F).m_60918_(SoundType.f_56742_).m_60955_());
    }

    /**
     * Maps a stack to an Orb by registry name: only the pixelmon namespace with path adamant_orb,
     * lustrous_orb or griseous_orb gives an orb, so pixelmon:lustrous_orb yields LUSTROUS, while
     * any other path, namespace or a null key yields NONE.
     */
    private static TimespaceAltarTileEntity.Orb getOrb(ItemStack stack) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null || !key.m_135827_().equals("pixelmon")) {
            return TimespaceAltarTileEntity.Orb.NONE;
        }
        switch (key.m_135815_()) {
            case "adamant_orb":
                return TimespaceAltarTileEntity.Orb.ADAMANT;
            case "lustrous_orb":
                return TimespaceAltarTileEntity.Orb.LUSTROUS;
            case "griseous_orb":
                return TimespaceAltarTileEntity.Orb.GRISEOUS;
            default:
                return TimespaceAltarTileEntity.Orb.NONE;
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Client calls and off-hand calls stop here, so each click can insert at most once, on the
        // server.
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND) {
            return InteractionResult.SUCCESS;
        }
        TimespaceAltarTileEntity altar = BlockHelper.getTileEntity(TimespaceAltarTileEntity.class, world, pos);
        // A missing entity or an altar already summoning ignores the click, so its parts cannot
        // change mid-summon.
        if (altar == null || altar.isSummoning()) {
            return InteractionResult.SUCCESS;
        }
        ItemStack held = player.m_21120_(hand);
        TimespaceAltarTileEntity.Orb orb = getOrb(held);
        boolean used = false;
        // The chain is tried first and the orb branch only otherwise, so one click inserts at most
        // one item; a Red Chain held while one is already in falls through to the orb check, which
        // finds NONE.
        if (held.m_41720_() == PixelmonItems.red_chain && !altar.chainIn) {
            altar.chainIn = true;
            used = true;
        } else if (orb != TimespaceAltarTileEntity.Orb.NONE && altar.orbIn == TimespaceAltarTileEntity.Orb.NONE) {
            altar.orbIn = orb;
            used = true;
        }
        if (used) {
            // Overwritten on each insertion, so whoever inserts the last piece is the one
            // recorded.
            altar.summoningPlayer = player;
            altar.summoningState = state;
            altar.m_6596_();
            // One item is taken from the held stack per insertion unless m_7500_ returns true for
            // the player.
            if (!player.m_7500_()) {
                held.m_41774_(1);
            }
        } else {
            // Sent whenever a click inserts nothing: an unrelated item, or a piece whose slot is
            // already filled.
            ChatHandler.sendChat(player, "pixelmon.blocks.timespacealtar.nothing");
        }
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The helper is given the actual type, the registered altar type and the tick method, so
        // only the altar's own entity type gets TimespaceAltarTileEntity::tick.
        return m_152132_(type, TileEntityRegistration.TIMESPACE_ALTAR.get(), TimespaceAltarTileEntity::tick);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TimespaceAltarTileEntity(pos, state);
    }
}
