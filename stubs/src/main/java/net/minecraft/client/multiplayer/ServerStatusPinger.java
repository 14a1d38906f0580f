// Stand-in for Minecraft's client ServerStatusPinger: plain (no servers are pinged headless).
package net.minecraft.client.multiplayer;

/**
 * Both methods do nothing here; the game's pinger holds live server connections.
 */
public class ServerStatusPinger {
    public void m_105453_() {
    }

    public void m_105465_() {
    }
}
