package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;

/**
 * The client's Discord rich presence state. No Discord client library is shipped, so it is never
 * available and init leaves it inactive; the state line and the server flag are still kept.
 */
public class RichPresence {
    private boolean active = false;
    private boolean initing = false;
    private boolean acknowledgedServer = false;
    private String state = "";

    public boolean isAvailable() {
        return false;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isIniting() {
        return this.initing;
    }

    public void init() {
        // Both availability and the config switch must hold; since isAvailable returns false,
        // active stays false.
        if (!this.isAvailable() || !PixelmonConfigProxy.getGeneral().isUseDiscordRichPresence()) {
            return;
        }

        this.active = true;
    }

    /**
     * Only active and initing are cleared; the state line and server flag keep their values.
     */
    public void destruct() {
        this.active = false;
        this.initing = false;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return this.state;
    }

    public void setAcknowledgedServer(boolean acknowledgedServer) {
        this.acknowledgedServer = acknowledgedServer;
    }

    public boolean hasAcknowledgedServer() {
        return this.acknowledgedServer;
    }
}
