// Stand-in for Minecraft's client ScreenRectangle: plain (a position and size in GUI pixels).
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(ScreenPosition position, int width, int height) {
    private static final ScreenRectangle EMPTY = new ScreenRectangle(0, 0, 0, 0);

    public ScreenRectangle(int x, int y, int width, int height) {
        this(new ScreenPosition(x, y), width, height);
    }

    public static ScreenRectangle m_264427_() {
        return EMPTY;
    }

    public int m_274563_() {
        return this.position.x();
    }

    public int m_274349_() {
        return this.position.y();
    }
}
