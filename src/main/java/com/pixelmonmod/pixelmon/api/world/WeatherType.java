package com.pixelmonmod.pixelmon.api.world;

import net.minecraft.world.level.Level;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.Locale;

/**
 * The weather of a level, as spawning and evolution conditions see it.
 */
public enum WeatherType implements ITranslatable {
    CLEAR,
    RAIN,
    STORM;

    /**
     * @return true when the level's weather is this one: CLEAR when it is not raining, RAIN while it
     * rains (storms included), STORM while it thunders
     */
    public boolean isCurrent(Level level) {
        if (level == null) {
            return false;
        }
        // RAIN and STORM are checked independently, so both can be current at the same moment.
        // get() returns only one of them.
        switch (this) {
            case RAIN:
                return level.m_46471_();
            case STORM:
                return level.m_46470_();
            case CLEAR:
            // The three constants already cover the switch. The default branch is there so every
            // path of the method returns.
            default:
                return !level.m_46471_();
        }
    }

    /**
     * Returns exactly one weather, and STORM takes precedence over RAIN. A null level gives CLEAR
     * here, while isCurrent gives false.
     */
    public static WeatherType get(Level level) {
        if (level == null || !level.m_46471_()) {
            return CLEAR;
        }
        return level.m_46470_() ? STORM : RAIN;
    }

    @Override
    public String getTranslationKey() {
        return "pixelmon.weather." + this.name().toLowerCase(Locale.ROOT);
    }
}
