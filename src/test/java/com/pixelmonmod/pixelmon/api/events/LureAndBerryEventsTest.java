/*
 * Drives the running game as a player would, with key presses, screen clicks and block use, and
 * checks the events the mod posts when a lure goes into the party's lure slot and when a berry is
 * picked. Each test registers a Consumer on Pixelmon.EVENT_BUS to collect or cancel events, acts,
 * and then reads both the collected events and the game state. The player and world are shared
 * with later tests, so each test puts back the lure, slot, screen, block and dropped items it
 * changed.
 */
package com.pixelmonmod.pixelmon.api.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.lures.LureActivateEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.BerryLeavesBlock;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.PixelmonTabs;
import com.pixelmonmod.pixelmon.client.gui.override.inventory.InventoryTabsModifier;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Events the player's own actions post: a lure put in the party's lure slot, a ripe berry picked from its tree. */
class LureAndBerryEventsTest
{
    /**
     * One index names both the inventory slot the lure is put into and the screen slot clicked to
     * pick it up, so the two stay in step if it changes.
     */
    private static final int INVENTORY_SLOT = 9;

    /**
     * The lure goes from inventory slot to cursor to the party's lure slot. The test passes only
     * if the party holds it, exactly one Post event carries it, and the cursor is empty on both
     * server and client.
     */
    @Test
    void aLureClickedIntoTheInventorysLureSlotIsActivated()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Item lure = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "lure_fire_weak"));
        player.m_150109_().m_6836_(INVENTORY_SLOT, new ItemStack(lure));
        List<LureActivateEvent.Post> events = new ArrayList<>();
        Consumer<LureActivateEvent.Post> listener = events::add;
        // Registered before any click, so the event posted while the lure slot is handled lands in
        // the list; removed in finally so no later test feeds it.
        Pixelmon.EVENT_BUS.addListener(LureActivateEvent.Post.class, listener);
        try
        {
            // Whatever menu an earlier screen left open is closed first.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91074_.m_6915_());
            TestGame.tick(1);
            // This press must open the inventory screen: assertInstanceOf fails otherwise, and it
            // returns the cast screen for the tab lookup.
            Play.press(69);
            InventoryScreen screen = assertInstanceOf(InventoryScreen.class, Play.screen());
            // The inventory's own tab is chosen (an earlier visit may have left another tab shown over it).
            LocalNetwork.runOnClient(() -> screen.m_6702_().stream().filter(widget -> widget instanceof InventoryTabsModifier.TabButton tab && tab.tab == PixelmonTabs.getAll().get(0))
                    .map(widget -> (InventoryTabsModifier.TabButton) widget).findFirst().orElseThrow().m_5691_());
            InventoryScreen shown = assertInstanceOf(InventoryScreen.class, Play.screen());
            // Picks the lure up onto the cursor, and the lure slot click that follows takes it
            // from there.
            TestGame.clickSlot(shown, TestGame.inventorySlot(shown, INVENTORY_SLOT), false);
            LocalNetwork.runOnClient(() -> shown.m_6702_().stream().filter(widget -> widget instanceof InventoryTabsModifier.LureSlot)
                    .map(widget -> (InventoryTabsModifier.LureSlot) widget).findFirst().orElseThrow().m_5691_());
            TestGame.tick(2);

            assertEquals(lure, party.getLureStack().m_41720_());
            // Exactly one event: a second Post for the same click fails here.
            assertEquals(1, events.size());
            assertEquals(lure, events.get(0).getLureStack().m_41720_());
            // The server's cursor is empty, so the lure was moved into the party rather than left
            // behind.
            assertTrue(player.f_36096_.m_142621_().m_41619_());
            // The client's cursor is emptied too: no lure is left on it.
            assertTrue(shown.m_6262_().m_142621_().m_41619_());
        }
        finally
        {
            // Each change is undone even when an assertion fails: the listener, the party's lure,
            // the slot's item and the open screen.
            Pixelmon.EVENT_BUS.unregister(listener);
            party.setLure(null);
            player.m_150109_().m_6836_(INVENTORY_SLOT, ItemStack.f_41583_);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        }
    }

    @Test
    void pickingARipeBerryPostsItsEventAndACancelledPickLeavesItOnTheTree()
    {
        ServerPlayer player = TestGame.player();
        // The pick is a right-click with an empty hand, so nothing left in hand by another test
        // changes what the click does.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        BlockPos pos = new BlockPos(21, 64, 3);
        // AGE 2 is what the test treats as ripe: a pick takes it to 0, and a cancelled pick leaves
        // it at 2.
        BlockState ripe = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("pixelmon", "berry_leaves_oran")).m_49966_().m_61124_(BerryLeavesBlock.AGE, 2);
        List<BerryEvent.Pick> picks = new ArrayList<>();
        Consumer<BerryEvent.Pick> listener = picks::add;
        Pixelmon.EVENT_BUS.addListener(BerryEvent.Pick.class, listener);
        player.m_9236_().m_46597_(pos, ripe);
        pick(pos);
        // Removed before the cancelled pick, so picks keeps only the entry from the first pick.
        Pixelmon.EVENT_BUS.unregister(listener);

        assertEquals(1, picks.size());
        assertEquals("oran_berry", ForgeRegistries.ITEMS.getKey(picks.get(0).getPickedStack().m_41720_()).m_135815_());
        assertEquals(0, player.m_9236_().m_8055_(pos).m_61143_(BerryLeavesBlock.AGE));

        Consumer<BerryEvent.Pick> cancel = event -> event.setCanceled(true);
        Pixelmon.EVENT_BUS.addListener(BerryEvent.Pick.class, cancel);
        player.m_9236_().m_46597_(pos, ripe);
        pick(pos);
        Pixelmon.EVENT_BUS.unregister(cancel);
        assertEquals(2, player.m_9236_().m_8055_(pos).m_61143_(BerryLeavesBlock.AGE));
        // The leaves and the picked berry go, so later tests find the place as it was.
        player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        // The entity list is copied first, so removing entities does not change the list being
        // streamed; only item entities at the leaves' block position go.
        new ArrayList<>(player.m_9236_().getAllEntities()).stream().filter(ItemEntity.class::isInstance).filter(entity -> entity.m_20183_().equals(pos)).forEach(Entity::m_146870_);
    }

    /** The player stands a block and a half from the leaves, looks at them and right-clicks them with an empty hand. */
    private static void pick(BlockPos pos)
    {
        // Half a block in along x and a block and a half back along z from the leaves: for (21,
        // 64, 3) the player stands at x 21.5, z 1.5.
        Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
        Play.aimAt(Vec3.m_82512_(pos));
        Play.use();
    }
}
