/*
 * Screen for InfuserContainer with no overrides; its constructor passes the container, the player
 * inventory and the title to AbstractContainerScreen unchanged.
 */
package com.pixelmonmod.pixelmon.client.gui.machines.infuser;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The infuser's screen.
 */
public class InfuserScreen extends AbstractContainerScreen<InfuserContainer> {
    public InfuserScreen(InfuserContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
    }
}
