// Stand-in for Minecraft's client MouseHandler: plain (a cursor position and a grabbed flag; no input device).
package net.minecraft.client;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private boolean mouseGrabbed;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public double m_91589_() {
        return this.xpos;
    }

    public double m_91594_() {
        return this.ypos;
    }

    public void setPosition(double x, double y) {
        this.xpos = x;
        this.ypos = y;
    }

    public void m_91601_() {
        this.mouseGrabbed = true;
    }
}
