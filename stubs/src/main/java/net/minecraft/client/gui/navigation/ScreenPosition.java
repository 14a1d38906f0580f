// Stand-in for Minecraft's client ScreenPosition: plain (an x and y in GUI pixels).
package net.minecraft.client.gui.navigation;

public record ScreenPosition(int x, int y) {
}
