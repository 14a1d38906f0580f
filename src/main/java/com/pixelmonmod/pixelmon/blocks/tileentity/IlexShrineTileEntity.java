/*
 * Handles activation of the Ilex Shrine. If the USED property of the passed block state is already
 * true, it only sends the player a message. Otherwise it sets USED on this block and on the block
 * above, marking the upper one as TOP, spawns a Celebi near the shrine and sends a summon message.
 * The used flag lives in the block state rather than in this entity, so nothing is saved to a tag.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.blocks.enums.EnumBlockPos;
import com.pixelmonmod.pixelmon.blocks.machines.IlexShrineBlock;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Ilex Shrine (bottom half): the first activation summons Celebi in front of it and marks the
 * shrine as used.
 */
public class IlexShrineTileEntity extends BlockEntity {

    public IlexShrineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.ILEX_SHRINE.get(), pos, state);
    }

    public void activate(Player player, IlexShrineBlock block, BlockState state, ItemStack heldItem) {
        if (this.f_58857_ == null) {
            return;
        }
        // Checks the state passed in by the caller, not the state currently in the world.
        if (state.m_61143_(IlexShrineBlock.USED)) {
            ChatHandler.sendChat(player, "pixelmon.blocks.ilexshrine.used");
            return;
        }
        BlockPos pos = this.m_58899_();
        BlockState used = state.m_61124_(IlexShrineBlock.USED, true);
        this.f_58857_.m_46597_(pos, used);
        // The upper block gets the same used state with BLOCKPOS set to TOP, so both halves read
        // as used.
        this.f_58857_.m_46597_(pos.m_7494_(), used.m_61124_(IlexShrineBlock.BLOCKPOS, EnumBlockPos.TOP));
        // x is the block centre, y is one block up and z is 2.5 blocks past the block's corner. A
        // shrine at (10, 64, 20) spawns Celebi at (10.5, 65, 22.5).
        PokemonFactory.create(PixelmonSpecies.CELEBI.getValueUnsafe()).getOrSpawnPixelmon(this.f_58857_, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 2.5D);
        ChatHandler.sendChat(player, "pixelmon.blocks.ilexshrine.summon");
    }
}
