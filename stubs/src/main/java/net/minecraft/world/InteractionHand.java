// Stand-in for Minecraft's InteractionHand: plain (which hand).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
