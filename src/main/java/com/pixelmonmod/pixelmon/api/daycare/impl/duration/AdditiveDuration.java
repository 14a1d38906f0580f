/*
 * Duration that moves the running time later by a fixed amount read from JSON.
 */
package com.pixelmonmod.pixelmon.api.daycare.impl.duration;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;

import java.util.concurrent.TimeUnit;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class AdditiveDuration extends AbstractDuration {

    private long milliseconds;

    public AdditiveDuration() {
        super("add");
    }

    @Override
    public long getMillisecondValue(ServerPlayer player, DayCareBox box, long currentTime) {
        // Adds the fixed amount to currentTime, e.g. 60000 + 30000 = 90000.
        return currentTime + milliseconds;
    }

    @Override
    public void read(Gson gson, JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        // The unit is upper-cased for TimeUnit.valueOf, so "minutes" becomes MINUTES, and an
        // unknown name throws IllegalArgumentException. The amount is truncated before conversion:
        // 2.5 minutes becomes 2, i.e. 120000 ms.
        TimeUnit unit = TimeUnit.valueOf(object.get("unit").getAsString().toUpperCase());
        milliseconds = unit.toMillis((long)object.get("amount").getAsDouble());
    }

    @Override
    public Component getDisplay() {
        return StringHelper.getFormattedDuration(milliseconds, true);
    }

    public long getMilliseconds() {
        return milliseconds;
    }

}
