/*
 * Builds a menu from the player's 36 inventory slots only: three rows of main inventory, then the
 * hotbar row. m_6875_ returns true for every player, and m_7648_ returns the empty stack for any
 * index.
 */
package com.pixelmonmod.pixelmon.client.gui.daycare;

import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The day care's menu: the player's inventory (main rows 0-26, hotbar 27-35); the boxes of the
 * day care itself are kept by the party storage and changed by packets.
 */
public class DayCareContainer extends AbstractContainerMenu {
    public DayCareContainer(int windowId, Inventory playerInventory) {
        super((MenuType) ContainerRegistration.DAY_CARE.get(), windowId);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Inventory index j + i * 9 + 9 skips the hotbar's indices 0-8: row 1, column 2 is
                // index 20, drawn at x 44, y 102.
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; i++) {
            // The hotbar row sits at y 142, 22 below the last main row.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }

    public DayCareContainer(int windowId, Inventory playerInventory, FriendlyByteBuf buffer) {
        // The buffer is not read, so both constructors build the same slots.
        this(windowId, playerInventory);
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
