/*
 * Screen for WashingMachineContainer with no overrides; its constructor passes the container, the
 * player inventory and the title through to AbstractContainerScreen.
 */
package com.pixelmonmod.pixelmon.client.gui.machines.washingmachine;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The washing machine's screen.
 */
public class WashingMachineScreen extends AbstractContainerScreen<WashingMachineContainer> {
    public WashingMachineScreen(WashingMachineContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
    }
}
