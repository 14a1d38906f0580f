// Stand-in for Minecraft's ContainerSynchronizer: plain (sends a menu's carried stack to the player's client).
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
    void m_142529_(AbstractContainerMenu menu, ItemStack carried);
}
