/*
 * Counts a player's battle wins, losses and wild kills in memory and copies the three counts to
 * and from a tag under the keys Wins, Losses and WildKills; readFromNBT overwrites all three
 * counts.
 */
package com.pixelmonmod.pixelmon.api.storage;

import net.minecraft.nbt.CompoundTag;

/**
 * A player's battle record, kept with the party and saved in its file.
 */
public class PlayerStats {

    private int wins = 0;
    private int losses = 0;
    private int wildKills = 0;

    public int getWins() {
        return this.wins;
    }

    public void addWin() {
        this.wins++;
    }

    public int getLosses() {
        return this.losses;
    }

    public void addLoss() {
        this.losses++;
    }

    public int getWildKills() {
        return this.wildKills;
    }

    /**
     * Adds a whole batch at once, so three kills in one battle raise the count by three in a
     * single call.
     */
    public void addWildKills(int kills) {
        this.wildKills += kills;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.m_128405_("Wins", this.wins);
        nbt.m_128405_("Losses", this.losses);
        nbt.m_128405_("WildKills", this.wildKills);
        return nbt;
    }

    public void readFromNBT(CompoundTag nbt) {
        this.wins = nbt.m_128451_("Wins");
        this.losses = nbt.m_128451_("Losses");
        this.wildKills = nbt.m_128451_("WildKills");
    }
}
