// Stand-in for Minecraft's StackedContentsCompatible: plain (something whose items can be counted for the recipe book).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.StackedContents;

public interface StackedContentsCompatible {
    void m_5809_(StackedContents contents);
}
