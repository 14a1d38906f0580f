// Stand-in for Minecraft's ClickType: plain (how a click on a menu slot moves items: pick up / put down, or shift-click to the other part of the menu).
package net.minecraft.world.inventory;

/**
 * Minecraft also has SWAP, CLONE, THROW, QUICK_CRAFT and PICKUP_ALL; this stub keeps only these
 * two.
 */
public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
