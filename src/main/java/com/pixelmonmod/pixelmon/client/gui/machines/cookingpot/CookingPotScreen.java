/*
 * Screen for CookingPotContainer that declares no overrides; its constructor passes the container,
 * the player inventory and the title straight to AbstractContainerScreen.
 */
package com.pixelmonmod.pixelmon.client.gui.machines.cookingpot;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The cooking pot's screen.
 */
public class CookingPotScreen extends AbstractContainerScreen<CookingPotContainer> {
    public CookingPotScreen(CookingPotContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
    }
}
