/*
 * Declares a duration type with an id, a priority, JSON loading, display text, and a method that
 * maps a player, box and millisecond value to a new millisecond value.
 */
package com.pixelmonmod.pixelmon.api.daycare;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * A interface representing a Duration of time.
 */
public interface DayCareDuration {

    String getId();
    int getPriority();

    long getMillisecondValue(ServerPlayer player, DayCareBox box, long millis);

    void read(Gson gson, JsonElement jsonElement);

    Component getDisplay();
}
