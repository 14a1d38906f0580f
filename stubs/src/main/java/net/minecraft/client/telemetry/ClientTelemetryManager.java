// Stand-in for Minecraft's client ClientTelemetryManager: plain (nothing is sent).
package net.minecraft.client.telemetry;

import java.time.Duration;

import javax.annotation.Nullable;

public class ClientTelemetryManager implements AutoCloseable {
    public WorldSessionTelemetryManager m_285995_(boolean newWorld, @Nullable Duration worldLoadDuration, @Nullable String minigameName) {
        return new WorldSessionTelemetryManager(newWorld, worldLoadDuration, minigameName);
    }

    @Override
    public void close() {
    }
}
