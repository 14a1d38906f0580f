// Stand-in for Minecraft's MenuConstructor: plain (makes a menu for a player).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import javax.annotation.Nullable;

@FunctionalInterface
public interface MenuConstructor {
    @Nullable
    AbstractContainerMenu m_39953_(int containerId, Inventory inventory, Player player);
}
