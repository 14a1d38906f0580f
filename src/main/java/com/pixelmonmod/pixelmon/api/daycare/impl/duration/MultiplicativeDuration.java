/*
 * Duration that scales the running time by a factor read from JSON.
 */
package com.pixelmonmod.pixelmon.api.daycare.impl.duration;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class MultiplicativeDuration extends AbstractDuration {

    private double multiplier;

    public MultiplicativeDuration() {
        super("multiply");
    }

    @Override
    public long getMillisecondValue(ServerPlayer player, DayCareBox box, long currentTime) {
        // The product is truncated: 60001 * 1.5 = 90001.5 becomes 90001. A multiplier below 1
        // shortens the time.
        return (long)(currentTime * multiplier);
    }

    @Override
    public void read(Gson gson, JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        // The amount is a plain factor; no unit member is read.
        this.multiplier = object.get("amount").getAsDouble();
    }

    @Override
    public Component getDisplay() {
        return Component.m_237110_("pixelmon.daycare.duration.multiply", this.multiplier);
    }

    public double getMultiplier() {
        return multiplier;
    }

}
