package com.pixelmonmod.pixelmon.api.world;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.Locale;

/**
 * The weather of a level, as spawning and evolution conditions see it.
 */
public enum WeatherType implements ITranslatable {
    CLEAR,
    RAIN,
    STORM;

    @Override
    public String getTranslationKey() {
        return "pixelmon.weather." + this.name().toLowerCase(Locale.ROOT);
    }
}
