/*
 * Duration that replaces the running time with a fixed amount read from JSON, ignoring whatever
 * time came before.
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

public class ConstantDuration extends AbstractDuration {

    private long milliseconds;

    public ConstantDuration() {
        super("constant");
    }

    /**
     * Overrides the inherited priority with 1.
     */
    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public long getMillisecondValue(ServerPlayer player, DayCareBox box, long currentTime) {
        // currentTime is ignored, so e.g. 3600000 comes back no matter what was passed in.
        return milliseconds;
    }

    @Override
    public void read(Gson gson, JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        // Parsed like AdditiveDuration, with an upper-cased unit name and the amount truncated to
        // a whole number. So 1.9 hours gives 1 hour, i.e. 3600000 ms, and a bad unit throws
        // IllegalArgumentException.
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
