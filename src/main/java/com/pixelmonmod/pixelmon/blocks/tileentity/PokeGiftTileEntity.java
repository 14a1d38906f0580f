/*
 * Stores one optional Pokémon and the set of player UUIDs that have received from this gift.
 * hasClaimed and addClaimer check and record players, and each change calls m_6596_. The Pokémon
 * is saved as a nested Pokemon tag and the claimers as a list of UUID tags, and both are restored
 * on load.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A Poké gift: the Pokémon it holds (a random one when none was put in) and the players who
 * already received theirs; each player gets one.
 */
public class PokeGiftTileEntity extends BlockEntity {

    @Nullable
    private Pokemon pokemon;
    /**
     * A set, so recording the same player twice leaves one entry.
     */
    private final Set<UUID> claimed = new HashSet<>();

    public PokeGiftTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKE_GIFT.get(), pos, state);
    }

    @Nullable
    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public void setPokemon(@Nullable Pokemon pokemon) {
        this.pokemon = pokemon;
        this.m_6596_();
    }

    public boolean hasClaimed(UUID player) {
        return this.claimed.contains(player);
    }

    public void addClaimer(UUID player) {
        this.claimed.add(player);
        this.m_6596_();
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        if (this.pokemon != null) {
            compound.m_128365_("Pokemon", this.pokemon.writeToNBT(new CompoundTag()));
        }
        ListTag list = new ListTag();
        for (UUID uuid : this.claimed) {
            list.add(NbtUtils.m_129226_(uuid));
        }
        compound.m_128365_("Claimed", list);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        // An absent Pokemon key clears the field rather than keeping the current Pokémon.
        this.pokemon = compound.m_128441_("Pokemon") ? PokemonFactory.create(compound.m_128469_("Pokemon")) : null;
        this.claimed.clear();
        // Type 11 is the int-array tag the NbtUtils UUID helper writes, so list entries of any
        // other type are not read.
        for (Tag tag : compound.m_128437_("Claimed", 11)) {
            this.claimed.add(NbtUtils.m_129233_(tag));
        }
    }
}
