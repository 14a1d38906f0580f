/*
 * Duration that shortens the running time by a fixed amount read from JSON.
 */
package com.pixelmonmod.pixelmon.api.daycare.impl.duration;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;

import java.util.concurrent.TimeUnit;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class NegativeDuration extends AbstractDuration {

    private long milliseconds;

    public NegativeDuration() {
        super("take");
    }

    @Override
    public long getMillisecondValue(ServerPlayer player, DayCareBox box, long currentTime) {
        // There is no floor at zero: 300000 - 600000 gives -300000.
        return currentTime - milliseconds;
    }

    @Override
    public void read(Gson gson, JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        TimeUnit unit = TimeUnit.valueOf(object.get("unit").getAsString().toUpperCase());
        // Parsed like AdditiveDuration, with an upper-cased unit and the amount truncated to a
        // long before conversion.
        milliseconds = unit.toMillis((long)object.get("amount").getAsDouble());
    }

    @Override
    public Component getDisplay() {
        // The raw millisecond count goes to the translation, unlike the formatted display used by
        // the additive and constant durations.
        return TextHelper.translate("pixelmon.daycare.duration.negative", milliseconds);
    }

    public long getMilliseconds() {
        return milliseconds;
    }

}
