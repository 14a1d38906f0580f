// Stand-in for Minecraft's client WorldSessionTelemetryManager: plain (nothing is sent).
package net.minecraft.client.telemetry;

import java.time.Duration;

import javax.annotation.Nullable;

public class WorldSessionTelemetryManager {
    public WorldSessionTelemetryManager(boolean newWorld, @Nullable Duration worldLoadDuration, @Nullable String minigameName) {
    }
}
