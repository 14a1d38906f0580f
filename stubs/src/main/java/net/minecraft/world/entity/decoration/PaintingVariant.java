// Stand-in for Minecraft's PaintingVariant: plain (a painting's size in pixels).
package net.minecraft.world.entity.decoration;

public class PaintingVariant {
    private final int width;
    private final int height;

    public PaintingVariant(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
