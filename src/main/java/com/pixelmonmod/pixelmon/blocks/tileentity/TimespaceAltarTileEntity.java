/*
 * Tracks what has been put into or played at an altar and, while a summon is pending, counts ticks
 * up to SUMMON_TICKS. It then spawns one Pokémon and clears every summoning field. isSummoning
 * decides whether the count runs: a played flute alone, or the chain together with any orb. Only
 * chainIn and orbIn go into the tag, so timeSpent, the flute, shininess and the summoning player
 * and state start at their defaults after a reload.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The altar of time and space. With the Red Chain and an orb in it, it summons the orb's
 * legendary (Dialga, Palkia or Giratina); played to with the Azure Flute, it summons Arceus.
 * Either summoning takes {@link #SUMMON_TICKS} ticks.
 */
public class TimespaceAltarTileEntity extends BlockEntity {

    public static final int SUMMON_TICKS = 100;

    public enum Orb {
        NONE,
        ADAMANT,
        LUSTROUS,
        GRISEOUS
    }

    public int timeSpent = 0;
    public boolean chainIn = false;
    public Orb orbIn = Orb.NONE;
    public boolean flutePlayed = false;
    public boolean summoningShiny = false;
    @Nullable
    public Player summoningPlayer;
    @Nullable
    public BlockState summoningState;

    public TimespaceAltarTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TIMESPACE_ALTAR.get(), pos, state);
    }

    public boolean isSummoning() {
        // Example: chainIn true with orbIn NONE is not summoning, while flutePlayed true is
        // summoning whatever the chain and orb hold.
        return this.flutePlayed || (this.chainIn && this.orbIn != Orb.NONE);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TimespaceAltarTileEntity altar) {
        if (level.f_46443_ || !altar.isSummoning()) {
            return;
        }
        // Pre-increment means timeSpent reaches 100 on the 100th summoning tick, and that tick is
        // the one that spawns.
        if (++altar.timeSpent < SUMMON_TICKS) {
            return;
        }
        Species species;
        // The flute wins: with flute, chain and orb all set, Arceus is chosen. The else branch
        // covers GRISEOUS; with NONE the method only gets here when flutePlayed is true, which the
        // first branch takes.
        if (altar.flutePlayed) {
            species = PixelmonSpecies.ARCEUS.getValueUnsafe();
        } else if (altar.orbIn == Orb.ADAMANT) {
            species = PixelmonSpecies.DIALGA.getValueUnsafe();
        } else if (altar.orbIn == Orb.LUSTROUS) {
            species = PixelmonSpecies.PALKIA.getValueUnsafe();
        } else {
            species = PixelmonSpecies.GIRATINA.getValueUnsafe();
        }
        Pokemon pokemon = PokemonFactory.create(species);
        pokemon.setShiny(altar.summoningShiny);
        // Adds 0.5, 1.0 and 3.5 to the three coordinates of pos, in that order, to get the spawn
        // point.
        pokemon.getOrSpawnPixelmon(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 3.5D);
        // Clearing every input here keeps the next tick from summoning again.
        altar.timeSpent = 0;
        altar.flutePlayed = false;
        altar.chainIn = false;
        altar.orbIn = Orb.NONE;
        altar.summoningShiny = false;
        altar.summoningPlayer = null;
        altar.summoningState = null;
        altar.m_6596_();
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128379_("ChainIn", this.chainIn);
        compound.m_128359_("OrbIn", this.orbIn.name());
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        this.chainIn = compound.m_128471_("ChainIn");
        if (compound.m_128441_("OrbIn")) {
            this.orbIn = Orb.valueOf(compound.m_128461_("OrbIn"));
        }
    }
}
