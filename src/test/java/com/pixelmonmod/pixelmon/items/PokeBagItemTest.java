/*
 * Checks that items moved into a red Poké Bag through its container screen persist. The bag and
 * five items are put in two inventory slots, and the player uses the bag while aimed at the sky.
 * The item stack is clicked over from inventory slot 9 and the screen is closed. Using the bag
 * again must show the same five items in its first slot. The finally block empties both slots
 * whatever the assertions do.
 */
package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.pixelmonmod.pixelmon.container.PokeBagContainer;
import host.Play;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class PokeBagItemTest
{
    /** Inventory slot 9, the first main-inventory slot. */
    private static final int INVENTORY_SLOT = 9;

    @Test
    void itemsPutInTheBagOnItsScreenAreStillThereWhenItIsOpenedAgain()
    {
        TestGame.session();
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        ItemStack bag = new ItemStack(PokeBagItem.getItem(DyeColor.RED));
        inventory.m_6836_(inventory.f_35977_, bag);
        inventory.m_6836_(INVENTORY_SLOT, new ItemStack(Items.f_42410_, 5));
        try
        {
            // The player holds the bag up to the sky and uses it.
            Play.standAt(Play.X, Play.Z);
            // Aiming straight up at y 100 keeps the use off any block or entity, so the bag's own
            // action runs.
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            // assertInstanceOf both checks the opened screen's type and returns it, ready for the
            // clicks below.
            AbstractContainerScreen<?> screen = assertInstanceOf(PokeBagContainer.Screen.class, Minecraft.m_91087_().f_91080_);
            // inventorySlot maps inventory index 9 to that screen's slot for it, because container
            // screens number their slots differently from the inventory.
            TestGame.clickSlot(screen, TestGame.inventorySlot(screen, INVENTORY_SLOT), true);
            LocalNetwork.runOnClient(() -> screen.m_7933_(256, 0, 0));
            TestGame.tick(1);
            // Slot 9 is now empty, so all five items left the inventory.
            assertEquals(0, inventory.m_8020_(INVENTORY_SLOT).m_41613_());

            Play.use();
            // The first slot of the reopened container must hold the same five items that were
            // clicked in.
            ItemStack kept = player.f_36096_.m_38853_(0).m_7993_();
            player.m_6915_();
            assertEquals(Items.f_42410_, kept.m_41720_());
            assertEquals(5, kept.m_41613_());
        }
        finally
        {
            inventory.m_6836_(inventory.f_35977_, ItemStack.f_41583_);
            inventory.m_6836_(INVENTORY_SLOT, ItemStack.f_41583_);
        }
    }
}
