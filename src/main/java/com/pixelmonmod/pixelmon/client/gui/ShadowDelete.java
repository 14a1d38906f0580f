package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.client.gui.starter.Shadow;

/**
 * A screen whose drifting shadows remove themselves once they leave it.
 */
public interface ShadowDelete {
    /**
     * Takes the given shadow, which has left the screen, out of that screen's shadows.
     */
    void removeShadow(Shadow shadow);
}
