/*
 * Decides whether a player may have an encounter under the current mode, records each encounter,
 * and saves this state to a tag. registerEncounter fills all three records every time: a shared
 * flag, each player's real time and each player's Minecraft day. That lets canEncounter check any
 * mode, even one set later with setMode. Once checks only the shared flag and OncePerPlayer checks
 * only whether the player has a real time. The two daily modes compare the stored time or day with
 * now.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Who has had an encounter (a shrine, a trainer) and when, checked against an EnumEncounterMode.
 * Times are kept per player: the real time in milliseconds and the Minecraft day number.
 */
public class EncounterData {
    private static final long REAL_DAY_MILLIS = 24L * 60L * 60L * 1000L;
    private static final long MC_DAY_TICKS = 24000L;

    private EnumEncounterMode mode;
    private final Map<UUID, Long> realTimes = new HashMap<>();
    private final Map<UUID, Long> mcDays = new HashMap<>();
    private boolean encountered;

    public EncounterData(EnumEncounterMode mode) {
        // A null mode falls back to Unlimited, so the switch in canEncounter never gets null.
        this.mode = mode == null ? EnumEncounterMode.Unlimited : mode;
    }

    public EnumEncounterMode getMode() {
        return this.mode;
    }

    public void setMode(EnumEncounterMode mode) {
        this.mode = mode == null ? EnumEncounterMode.Unlimited : mode;
    }

    public boolean canEncounter(Player player) {
        UUID uuid = player.m_20148_();
        switch (this.mode) {
            case Once:
                return !this.encountered;
            case OncePerPlayer:
                return !this.realTimes.containsKey(uuid);
            case OncePerMCDay: {
                Long day = this.mcDays.get(uuid);
                // Any day number other than the stored one allows the encounter; a stored day 4
                // blocks only while the current day is still 4.
                return day == null || day != currentMCDay(player);
            }
            case OncePerDay: {
                Long time = this.realTimes.get(uuid);
                // This needs a full 86,400,000 ms since the last encounter, not a new calendar
                // day. An encounter at 20:00 blocks until 20:00 the next day.
                return time == null || System.currentTimeMillis() - time >= REAL_DAY_MILLIS;
            }
            case Unlimited:
            default:
                return true;
        }
    }

    public void registerEncounter(Player player) {
        UUID uuid = player.m_20148_();
        this.encountered = true;
        this.realTimes.put(uuid, System.currentTimeMillis());
        this.mcDays.put(uuid, currentMCDay(player));
    }

    public void clear() {
        this.encountered = false;
        this.realTimes.clear();
        this.mcDays.clear();
    }

    private static long currentMCDay(Player player) {
        // A null level counts as day 0. Otherwise the value is divided by 24000 ticks per day, so
        // 50000 gives day 2.
        return player.f_19853_ == null ? 0L : player.f_19853_.m_46468_() / MC_DAY_TICKS;
    }

    public CompoundTag write(CompoundTag nbt) {
        nbt.m_128405_("Mode", this.mode.ordinal());
        nbt.m_128379_("Encountered", this.encountered);
        CompoundTag players = new CompoundTag();
        for (Map.Entry<UUID, Long> entry : this.realTimes.entrySet()) {
            CompoundTag tag = new CompoundTag();
            tag.m_128356_("Time", entry.getValue());
            // Players are listed from realTimes; a player with no stored day is written with day
            // 0.
            tag.m_128356_("Day", this.mcDays.getOrDefault(entry.getKey(), 0L));
            players.m_128365_(entry.getKey().toString(), tag);
        }
        nbt.m_128365_("Players", players);
        return nbt;
    }

    public void read(CompoundTag nbt) {
        // Clearing first drops any player who is absent from the tag. A missing Mode keeps the
        // current mode.
        this.clear();
        if (nbt.m_128441_("Mode")) {
            this.mode = EnumEncounterMode.getFromIndex(nbt.m_128451_("Mode"));
        }
        this.encountered = nbt.m_128471_("Encountered");
        CompoundTag players = nbt.m_128469_("Players");
        for (String key : players.m_128431_()) {
            try {
                UUID uuid = UUID.fromString(key);
                CompoundTag tag = players.m_128469_(key);
                this.realTimes.put(uuid, tag.m_128454_("Time"));
                this.mcDays.put(uuid, tag.m_128454_("Day"));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
