/*
 * Tracks claims on a loot chest as pairs of player UUID and claim time. It also holds a loot mode,
 * taken from the PokéLoot config when the chest is made and changeable with setMode. canClaim
 * decides by mode. In FCFS only an unclaimed chest can be claimed. In other modes a player's first
 * claim always succeeds, and a repeat is allowed only in TIMED mode once the configured loot time
 * has passed. addClaimer replaces any earlier claim by the same player, and both the mode and the
 * claims are saved to and loaded from the tag.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.config.EnumPokelootModes;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.LootClaim;
import com.pixelmonmod.pixelmon.blocks.PokeChestBlock;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A Poké loot chest: who claimed it and when. The loot mode (from the PokéLoot config when the
 * chest is made) decides whether a player may claim again: first come first served, once per
 * player, or again after the loot time.
 */
public class PokeChestTileEntity extends BlockEntity {

    private final List<LootClaim> claimed = new ArrayList<>();
    private EnumPokelootModes mode;

    public PokeChestTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.POKE_CHEST.get(), pos, state);
        this.mode = PixelmonConfigProxy.getSpawningPokeLoot().getSpawnMode();
    }

    public EnumPokeChestType getChestType() {
        // Falls back to POKEBALL when the current block is not a PokeChestBlock.
        return this.m_58900_().m_60734_() instanceof PokeChestBlock chest ? chest.getType() : EnumPokeChestType.POKEBALL;
    }

    public EnumPokelootModes getMode() {
        return this.mode;
    }

    public void setMode(EnumPokelootModes mode) {
        this.mode = mode;
        this.m_6596_();
    }

    @Nullable
    public LootClaim getLootClaim(UUID playerID) {
        for (LootClaim claim : this.claimed) {
            if (claim.getPlayerID().equals(playerID)) {
                return claim;
            }
        }
        return null;
    }

    public boolean canClaim(UUID playerID) {
        // In FCFS any claim by anyone closes the chest to every player.
        if (this.mode == EnumPokelootModes.FCFS) {
            return this.claimed.isEmpty();
        }
        LootClaim claim = this.getLootClaim(playerID);
        if (claim == null) {
            return true;
        }
        // Loot time is in hours. Elapsed milliseconds are floored to whole seconds and must be
        // strictly greater than hours times 3600. With a loot time of 24, a claim 86,401 seconds
        // old passes and one 86,400 seconds old does not. In any other non-FCFS mode, a repeat
        // claim is refused.
        return this.mode == EnumPokelootModes.TIMED
                && (System.currentTimeMillis() - claim.getTimeClaimed()) / 1000 > PixelmonConfigProxy.getSpawningPokeLoot().getLootTime() * 3600L;
    }

    public void addClaimer(UUID playerID) {
        // Removing the old entry first keeps at most one claim per player, so the TIMED wait
        // restarts from this claim.
        this.claimed.removeIf(claim -> claim.getPlayerID().equals(playerID));
        this.claimed.add(new LootClaim(playerID, System.currentTimeMillis()));
        this.m_6596_();
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128359_("Mode", this.mode.name());
        ListTag list = new ListTag();
        for (LootClaim claim : this.claimed) {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128362_("Claimer", claim.getPlayerID());
            nbt.m_128356_("TimeClaimed", claim.getTimeClaimed());
            list.add(nbt);
        }
        compound.m_128365_("Claimed", list);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        if (compound.m_128441_("Mode")) {
            // A saved mode overrides the config default set in the constructor. A chest saved
            // without Mode keeps whatever the config gives now.
            this.mode = EnumPokelootModes.valueOf(compound.m_128461_("Mode"));
        }
        // Claims are always replaced, even when Claimed is absent. Type 10 selects compound
        // entries, so a list of another type reads as no claims.
        this.claimed.clear();
        for (Tag tag : compound.m_128437_("Claimed", 10)) {
            CompoundTag nbt = (CompoundTag) tag;
            this.claimed.add(new LootClaim(nbt.m_128342_("Claimer"), nbt.m_128454_("TimeClaimed")));
        }
    }
}
