// Stand-in for Mojang's blaze3d Window: plain (a fixed-size window that is never shown; no GLFW call runs).
package com.mojang.blaze3d.platform;

public final class Window {
    private final long window;
    private int width;
    private int height;
    private double guiScale;
    private int guiScaledWidth;
    private int guiScaledHeight;

    public Window(int width, int height, double guiScale) {
        // No native window is opened here: the handle stays NULL.
        this.window = 0L;
        this.width = width;
        this.height = height;
        this.m_85378_(guiScale);
    }

    public long m_85439_() {
        return this.window;
    }

    public void m_85378_(double scale) {
        this.guiScale = scale;
        int w = (int) ((double) this.width / scale);
        this.guiScaledWidth = (double) this.width / scale > (double) w ? w + 1 : w;
        int h = (int) ((double) this.height / scale);
        this.guiScaledHeight = (double) this.height / scale > (double) h ? h + 1 : h;
    }

    public double m_85449_() {
        return this.guiScale;
    }

    public int m_85443_() {
        return this.width;
    }

    public int m_85444_() {
        return this.height;
    }

    public int m_85442_() {
        return this.height;
    }

    public int m_85445_() {
        return this.guiScaledWidth;
    }

    public int m_85446_() {
        return this.guiScaledHeight;
    }
}
