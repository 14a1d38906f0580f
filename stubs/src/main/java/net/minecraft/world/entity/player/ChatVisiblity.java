// Stand-in for Minecraft's ChatVisiblity: plain (chat option).
package net.minecraft.world.entity.player;

public enum ChatVisiblity {
    FULL,
    SYSTEM,
    HIDDEN
}
