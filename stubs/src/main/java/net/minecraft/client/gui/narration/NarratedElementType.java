// Stand-in for Minecraft's client NarratedElementType: plain (kinds of narration text).
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
    TITLE,
    POSITION,
    HINT,
    USAGE;
}
