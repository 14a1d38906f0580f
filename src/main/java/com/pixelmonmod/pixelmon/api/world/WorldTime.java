package com.pixelmonmod.pixelmon.api.world;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.time.LocalTime;
import java.util.List;
import java.util.Locale;

import net.minecraft.world.level.Level;

/**
 * Times of day, as ranges of the day's 24000 ticks (tick 0 is 6:00). The ranges overlap, so one
 * moment can be several of them, e.g. both MORNING and DAY.
 */
public enum WorldTime implements ITranslatable {
    DAWN(22500, 300),
    MORNING(0, 6000),
    DAY(0, 12000),
    MIDDAY(5500, 6500),
    AFTERNOON(6000, 12000),
    DUSK(12000, 13800),
    NIGHT(13000, 23000),
    MIDNIGHT(17500, 18500);

    private final int start;
    private final int end;

    WorldTime(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * @param time ticks into the day, 0 to 23999
     */
    public boolean contains(int time) {
        // end is exclusive. A range with start > end wraps past tick 0: DAWN (22500 to 300) holds
        // 23000 and 100 but not 12000.
        return this.start <= this.end ? time >= this.start && time < this.end : time >= this.start || time < this.end;
    }

    @Override
    public String getTranslationKey() {
        return "pixelmon.worldtime." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * @return every time of day the level is in now; with the system time option on, the server's
     * clock decides instead of the level's
     */
    public static List<WorldTime> getCurrent(Level level) {
        int time;
        if (PixelmonConfigProxy.getGeneral().isUseSystemTimeForWorldTime()) {
            LocalTime now = LocalTime.now();
            // 86400 seconds over 24000 ticks is 3.6 seconds per tick. Adding 18000 makes midnight
            // tick 18000, since tick 0 is 6:00. For example, 12:00 is 43200 s, which gives 12000 +
            // 18000 = 30000, and 30000 % 24000 = 6000.
            time = (int) (((now.toSecondOfDay() / 3.6) + 18000) % 24000);
        } else {
            // The total tick count mod 24000 gives the tick within the current day.
            time = (int) (level.m_46468_() % 24000L);
        }
        List<WorldTime> current = Lists.newArrayList();
        // Constants are visited in declaration order, so the list keeps that order.
        for (WorldTime worldTime : values()) {
            if (worldTime.contains(time)) {
                current.add(worldTime);
            }
        }
        return current;
    }
}
