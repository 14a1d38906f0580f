package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Blocks whose menus open on the client: a right-click shows the bound screen, and clicks on its slots move items on the server. */
class ContainerBlocksTest
{
    /** The player's inventory slot the moved stack starts in (the first main-inventory slot). */
    private static final int FROM = 9;

    @BeforeAll
    static void start()
    {
        // All tests run in this one session on the same player, so every call to the helper below
        // puts back the inventory slot and the block positions it used.
        TestGame.session();
    }

    /**
     * Right-clicks the block two blocks from the player, then on the client screen clicks the slot that shows inventory slot
     * 9 and then menu slot {@code to}; returns the stack the server's menu then holds in that slot.
     */
    private static ItemStack rightClickAndMove(Block block, String screenName, Item item, int to)
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        inventory.m_6836_(FROM, new ItemStack(item, 3));
        BlockPos pos = player.m_20183_().m_7918_(2, 0, 0);
        try
        {
            BlockInteractionsTest.rightClick(block, pos);
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Minecraft.m_91087_().f_91080_;
            assertEquals(screenName, screen.getClass().getSimpleName());
            // The first click picks the whole stack up, the second drops it all in menu slot to;
            // that is why callers expect 3 items there and slot 9 empty.
            TestGame.clickSlot(screen, TestGame.inventorySlot(screen, FROM), false);
            TestGame.clickSlot(screen, screen.m_6262_().m_38853_(to), false);
            // A copy, read from the server player's open menu before Escape closes it and the
            // inventory menu takes its place.
            ItemStack moved = player.f_36096_.m_38853_(to).m_7993_().m_41777_();
            assertTrue(inventory.m_8020_(FROM).m_41619_());

            // Escape closes the screen, and the server's menu with it.
            LocalNetwork.runOnClient(() -> screen.m_7933_(256, 0, 0));
            // One tick carries the close to the server before the menu is checked.
            TestGame.tick(1);
            assertTrue(player.f_36096_ instanceof InventoryMenu);
            return moved;
        }
        finally
        {
            // Runs even when an assertion fails, so the next call, at the same offset from the
            // player, starts with an empty slot and a cleared spot.
            inventory.m_6836_(FROM, ItemStack.f_41583_);
            if (player.m_9236_().m_7702_(pos) instanceof Container container)
            {
                container.m_6211_();
            }
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
            player.m_9236_().m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
        }
    }

    @Test
    void machinesOpenTheirScreensAndTakeItemsPutInFromThem()
    {
        ItemStack inPot = rightClickAndMove(BlockRegistration.COOKING_POT.get(), "CookingPotScreen", PixelmonItems.oran_berry, 0);
        assertSame(PixelmonItems.oran_berry, inPot.m_41720_());
        assertEquals(3, inPot.m_41613_());

        // The washing machine's menu is the player's inventory: the stack moves to the first hotbar slot.
        ItemStack inHotbar = rightClickAndMove(BlockRegistration.WASHING_MACHINE.get(), "WashingMachineScreen", Items.f_42410_, 27);
        assertEquals(3, inHotbar.m_41613_());
        // Menu slot 27 is hotbar slot 0 of the player's own inventory, so the stack stays with the
        // player unless removed here.
        TestGame.player().m_150109_().m_6836_(0, ItemStack.f_41583_);
    }

    @Test
    void trashCanEndTableAndMowerOpenChestScreens()
    {
        // Each call clears its block and slot, so the three share one position and one starting
        // slot.
        assertEquals(3, rightClickAndMove(BlockRegistration.MOWER.get(), "ContainerScreen", Items.f_42410_, 0).m_41613_());
        assertEquals(3, rightClickAndMove(BlockRegistration.TRASH_CAN.get(), "ContainerScreen", Items.f_42410_, 0).m_41613_());
        assertEquals(3, rightClickAndMove(BlockRegistration.END_TABLE.get(), "ContainerScreen", Items.f_42410_, 0).m_41613_());
    }
}
