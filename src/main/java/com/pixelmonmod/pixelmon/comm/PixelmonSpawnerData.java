package com.pixelmonmod.pixelmon.comm;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.PixelmonSpawnerTileEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The settings of a Pixelmon spawner block: its position, its block entity data and the Pokémon
 * it spawns (as specs). Sent both ways: to show the spawner screen and to save what it edited.
 */
public class PixelmonSpawnerData {
    public BlockPos pos;
    public CompoundTag data;
    /**
     * Starts empty, so a data object made with the no-argument constructor writes an empty list
     * rather than failing.
     */
    public List<PokemonSpecification> pokemonList = new ArrayList<>();

    public PixelmonSpawnerData() {
    }

    public PixelmonSpawnerData(BlockPos pos, CompoundTag data, List<PokemonSpecification> pokemonList) {
        this.pos = pos;
        this.data = data;
        // The given list is kept as passed, so changes to it show here too.
        this.pokemonList = pokemonList;
    }

    /**
     * Written as pos, tag, then each spec as its string; readPacketData must read in this same
     * order.
     */
    public void writePacketData(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.pos);
        buffer.m_130079_(this.data);
        buffer.m_236828_(this.pokemonList, (buf, spec) -> buf.m_130070_(spec.toString()));
    }

    public void readPacketData(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.data = buffer.m_130260_();
        this.pokemonList = new ArrayList<>();
        for (String spec : buffer.m_236845_(FriendlyByteBuf::m_130277_)) {
            // A string that no longer parses as a spec is dropped. The list read back can then be
            // shorter than the one sent.
            PokemonSpecificationProxy.create(spec).ifSuccessful(this.pokemonList::add);
        }
    }

    /**
     * Puts these settings on the spawner block entity at pos, if there is one.
     */
    public void updateTileEntity(Level level) {
        BlockEntity blockEntity = level.m_7702_(this.pos);
        if (!(blockEntity instanceof PixelmonSpawnerTileEntity)) {
            return;
        }
        PixelmonSpawnerTileEntity spawner = (PixelmonSpawnerTileEntity) blockEntity;
        // A null tag leaves the block entity's current data as it is.
        if (this.data != null) {
            spawner.m_142466_(this.data);
        }
        // Set after the tag is loaded, so this list is the one the spawner ends with. It is
        // copied, so later edits to this object do not reach the spawner.
        spawner.pokemonList = new ArrayList<>(this.pokemonList);
        spawner.m_6596_();
    }
}
