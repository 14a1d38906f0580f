package com.pixelmonmod.pixelmon.client.gui.daycare;

/**
 * Where one day care box slot is drawn on the day care screen (relative to the screen's corner),
 * and its size.
 */
public class DayCareSlot {
    private final double startX;
    private final double startY;
    private final int width;
    private final int height;

    public DayCareSlot(double startX, double startY, int width, int height) {
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
    }

    public double getStartX() {
        return this.startX;
    }

    public double getStartY() {
        return this.startY;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Whether a point (relative to the screen's corner) is on the slot.
     */
    public boolean inSlot(double x, double y) {
        // The left and top edges are inside and the right and bottom edges are not. With startX 10
        // and width 18, x 27.9 is in and x 28 is out.
        return x >= this.startX && x < this.startX + this.width && y >= this.startY && y < this.startY + this.height;
    }
}
