/*
 * Holds a Pokémon's current and maximum HP, read once at construction, from either a live entity
 * or a raid player's possible catch, so capture math can use one shape for both sources. The
 * entity constructor also keeps the entity and its battle wrapper. The raid constructor instead
 * keeps the raid player and raid, leaving entity and wrapper null, so callers should check the has
 * or isRaid methods before using the getters.
 */
package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Small class representing the health portion (current, max) of a Pok√©mon in order to intake entities and raid players
 * into a standardized format to pass into complex methods.
 */
public class CaptureHealth {
    private final double currentHP;
    private final double maxHP;
    private final PixelmonEntity entity;
    private final PixelmonWrapper wrapper;
    /**
     * True only from the raid constructor; then entity and wrapper are null, otherwise raidPlayer
     * and raid are null.
     */
    private final boolean isRaid;
    private final RaidData.RaidPlayer raidPlayer;
    private final RaidData raid;

    public CaptureHealth(@Nonnull PixelmonEntity entity) {
        this.currentHP = entity.m_21223_();
        this.maxHP = entity.m_21233_();
        this.entity = entity;
        this.wrapper = entity.getPixelmonWrapper();
        this.isRaid = false;
        this.raidPlayer = null;
        this.raid = null;
    }

    public CaptureHealth(@Nonnull RaidData.RaidPlayer raidPlayer, @Nonnull RaidData raid) {
        // A raid target always counts as having 1 HP left, so a formula using current and max HP
        // sees, for example, 1 against a max of 100 rather than live health.
        this.currentHP = 1d;
        this.maxHP = raidPlayer.possibleCatch.getMaxHealth();
        this.entity = null;
        this.wrapper = null;
        this.isRaid = true;
        this.raidPlayer = raidPlayer;
        this.raid = raid;
    }

    public double getCurrentHP() {
        return this.currentHP;
    }

    public double getMaxHP() {
        return this.maxHP;
    }

    public boolean hasEntity() {
        return this.entity != null;
    }

    @Nullable
    public PixelmonEntity getEntity() {
        return this.entity;
    }

    public boolean hasWrapper() {
        return this.wrapper != null;
    }

    @Nullable public PixelmonWrapper getWrapper() {
        return this.wrapper;
    }

    public boolean isRaid() {
        return this.isRaid;
    }

    @Nullable
    public RaidData.RaidPlayer getRaidPlayer() {
        return this.raidPlayer;
    }

    @Nullable
    public RaidData getRaid() {
        return this.raid;
    }
}
