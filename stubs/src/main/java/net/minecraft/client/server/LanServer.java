// Stand-in for Minecraft's client LanServer: plain (a server found on the local network).
package net.minecraft.client.server;

import net.minecraft.Util;

public class LanServer {
    private final String motd;
    private final String address;
    private long pingTime;

    public LanServer(String motd, String address) {
        this.motd = motd;
        this.address = address;
        this.pingTime = Util.m_137550_();
    }

    public String m_120078_() {
        return this.motd;
    }

    public String m_120079_() {
        return this.address;
    }
}
