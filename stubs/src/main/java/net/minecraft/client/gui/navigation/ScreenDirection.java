// Stand-in for Minecraft's client ScreenDirection: plain (the four focus directions).
package net.minecraft.client.gui.navigation;

public enum ScreenDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT;
}
