package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the Zygarde reassembly unit. The unit turns the cells in a Zygarde Cube into a
 * Zygarde: 10 (one of them a core) give the 10% form, 50 the 50% form.
 */
public class ReassemblyUnitTileEntity extends BlockEntity {

    public ReassemblyUnitTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.REASSEMBLY_UNIT.get(), pos, state);
    }

    /** Whether the cube holds enough for the form (at least one core). */
    public static boolean canAssemble(ItemStack cube, boolean fiftyPercent) {
        int cores = ZygardeCubeItem.getCores(cube);
        // Cores count toward the total as well. For 10%, 1 core and 9 cells pass, and so do 10
        // cores and no cells; 9 cells with no core fail.
        return cores >= 1 && cores + ZygardeCubeItem.getCells(cube) >= (fiftyPercent ? 50 : 10);
    }

    /**
     * Uses the cells and puts the new Zygarde in the player's party (or PC when it is full).
     *
     * @return whether a Zygarde was made
     */
    public static boolean assemble(ServerPlayer player, ItemStack cube, boolean fiftyPercent) {
        int needed = fiftyPercent ? 50 : 10;
        // Checked again here, so callers need not call canAssemble first. An item that is not a
        // cube gets the same not-enough message.
        if (!(cube.m_41720_() instanceof ZygardeCubeItem) || !canAssemble(cube, fiftyPercent)) {
            ChatHandler.sendChat(player, "pixelmon.blocks.reassemblyunit.notenough", needed);
            return false;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Nothing is taken from the cube when the party cannot be loaded.
        if (party == null) {
            return false;
        }
        int cells = ZygardeCubeItem.getCells(cube);
        int cores = ZygardeCubeItem.getCores(cube);
        Pokemon zygarde = PokemonFactory.create(PixelmonSpecies.ZYGARDE.getValueUnsafe());
        zygarde.setForm(fiftyPercent ? PixelmonForms.FIFTY_PERCENT : PixelmonForms.TEN_PERCENT);
        // A cancelled receive leaves the cube untouched, because the cells are only taken after
        // this check.
        if (Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, zygarde, PokemonReceivedEvent.Constants.UNKNOWN))) {
            return false;
        }
        // One core is used; the rest come from the cells, then from the cores.
        int usedCells = Math.min(cells, needed - 1);
        // For 10% with 20 cells and 1 core, 9 cells and 1 core are used. With 5 cells and 6 cores,
        // 5 of each are used, leaving 1 core. canAssemble keeps both remainders at zero or above.
        int usedCores = needed - usedCells;
        CompoundTag tag = cube.m_41784_();
        tag.m_128405_(ZygardeCubeItem.CELLS, cells - usedCells);
        tag.m_128405_(ZygardeCubeItem.CORES, cores - usedCores);
        party.add(zygarde);
        return true;
    }
}
