// Stand-in for Minecraft's client ContainerScreen: working (the screen of the generic chest menus: rows of nine slots above the player's inventory; drawn as any container screen).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97727_ = 114 + menu.m_39265_() * 18;
        this.f_97731_ = this.f_97727_ - 94;
    }
}
