/*
 * Drives Pixelmon's machine blocks end to end in one running game session. Each test right-clicks
 * a block through BlockInteractionsTest at its own x position, works the block's screen or a held
 * item as a player would, advances server ticks, and then checks the block entity, the party
 * storage and the client screen. All tests share one player, so each test resets what it set in a
 * finally block: the hand, inventory slots, the open screen, placed blocks and, in several tests,
 * the whole party, which is saved before and restored after. Items are moved with two clicks: one
 * picks up an inventory slot and one drops on a menu slot.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HealerEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.InfuserTileEntity;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.enums.EnumBerryFlavor;
import com.pixelmonmod.pixelmon.enums.EnumCurryKey;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;
import host.Play;
import host.TestGame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class MachineBlocksTest
{
    /**
     * Resets both the given position and the one above it to the default state of Blocks.f_50016_.
     * Every test calls this in its finally block, so later tests in the same world start from the
     * same ground.
     */
    private static void clearAt(BlockPos pos)
    {
        TestGame.player().m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        TestGame.player().m_9236_().m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
    }

    @Test
    void pcOpensThePCScreenAndTakesBackSentOutPokemon()
    {
        ServerPlayer player = TestGame.player();
        // An empty main hand means the right-click uses no held item.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Emptying all six party slots lets party.get(0) below read the Eevee that the command
        // gives.
        for (int slot = 0; slot < 6; slot++)
        {
            party.set(slot, null);
        }
        TestGame.run("pokegive Player eevee");
        // The Eevee is out in the world, so the check below can show that opening the PC took it
        // back.
        Play.sendOut(party.get(0));
        BlockPos pos = new BlockPos(15, 64, 3);
        try
        {
            // The client's PC block entity loads the update the server sends: nothing is logged as failing.
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            // System.out is swapped for a stream that writes into the buffer, so the log holds
            // only what is printed during the right-click and the one tick after it.
            PrintStream out = System.out;
            System.setOut(new PrintStream(log, true));
            try
            {
                BlockInteractionsTest.rightClick(PixelmonBlocks.red_pc, pos);
                TestGame.tick(1);
            }
            finally
            {
                // The original stream is restored in the finally block, and the captured text is
                // echoed to it so it still shows in the test output, even when an assertion fails.
                System.setOut(out);
                out.print(log);
            }
            // The whole log is the failure message, so a failing run shows the error lines.
            assertFalse(log.toString().contains("ERROR"), log.toString());

            assertEquals("PCScreen", Minecraft.m_91087_().f_91080_.getClass().getSimpleName());
            // An empty entity slot means the Pokémon that was sent out has been recalled.
            assertEquals(null, party.get(0).getPixelmonEntity().orElse(null));
        }
        finally
        {
            // Setting the client's screen to null on the client thread closes it; the tick lets
            // the closing reach the server before the party is reset.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.tick(1);
            // The forced recall covers runs where an assertion failed before the PC took the Eevee
            // back.
            party.retrieveAll(PokemonRetrievedEvent.Constants.FORCED);
            party.set(0, null);
            clearAt(pos);
        }
    }

    @Test
    void theHealerScreenClosesWhenTheHealingEndsAndPostsHealerPost()
    {
        ServerPlayer player = TestGame.player();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        BlockPos pos = new BlockPos(17, 64, 3);
        List<HealerEvent.Post> events = new ArrayList<>();
        // The listener is kept in a variable so the same reference can be unregistered in the
        // finally block.
        Consumer<HealerEvent.Post> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(HealerEvent.Post.class, listener);
        try
        {
            BlockInteractionsTest.rightClick(PixelmonBlocks.red_healer, pos);
            // The count stops two ticks short of the end of healing. With PLACE_TICKS 10 and
            // HEAL_TICKS 40, for example, it ticks 98 of 100, so the screen is still open and no
            // Post event has fired yet.
            TestGame.tick(HealerTileEntity.PLACE_TICKS * 6 + HealerTileEntity.HEAL_TICKS - 2);
            assertEquals("HealerScreen", Play.screen().getClass().getSimpleName());
            assertEquals(0, events.size());

            // These two ticks reach the end of healing: the screen must close and exactly one Post
            // event must name this player.
            TestGame.tick(2);

            assertNull(Play.screen());
            assertEquals(1, events.size());
            assertEquals(player, events.get(0).getPlayer());
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            clearAt(pos);
        }
    }

    @Test
    void infuserMakesBlueJuiceFromTheOranBerryAndBlueBerryClickedIn()
    {
        // The berry slot takes what the data pack's tag pixelmon:berries holds, and the Infuser makes what the data pack's
        // recipes make; both are read at the start and again by a reload.
        TestGame.run("reload");
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // The item in slot 9 is not a berry. It is used below to check that the berry slot refuses
        // it.
        inventory.m_6836_(9, new ItemStack(Items.f_42410_));
        inventory.m_6836_(10, new ItemStack(PixelmonItems.oran_berry));
        inventory.m_6836_(11, new ItemStack(Blocks.f_49999_.m_5456_()));
        inventory.m_6836_(12, new ItemStack(PixelmonItems.kelpsy_berry));
        BlockPos pos = new BlockPos(23, 64, 3);
        try
        {
            BlockInteractionsTest.rightClick(PixelmonBlocks.infuser, pos);
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Minecraft.m_91087_().f_91080_;
            assertEquals("InfuserScreen", screen.getClass().getSimpleName());
            InfuserTileEntity infuser = (InfuserTileEntity) player.m_9236_().m_7702_(pos);

            // Dropping the slot-9 stack on slot 1 leaves slot 1 empty. The stack stays on the
            // cursor, and the next click puts it back in inventory slot 9.
            TestGame.clickSlot(screen, TestGame.inventorySlot(screen, 9), false);
            TestGame.clickSlot(screen, screen.m_6262_().m_38853_(1), false);
            assertTrue(infuser.m_8020_(1).m_41619_());
            TestGame.clickSlot(screen, TestGame.inventorySlot(screen, 9), false);
            // The Oran Berry into the berry slot, an oak log (fuel) into slot 0, another blue berry into slot 2.
            for (int[] click : new int[][] {{10, 1}, {11, 0}, {12, 2}})
            {
                TestGame.clickSlot(screen, TestGame.inventorySlot(screen, click[0]), false);
                TestGame.clickSlot(screen, screen.m_6262_().m_38853_(click[1]), false);
            }
            // Only after the three clicks does slot 1 hold the Oran Berry.
            assertSame(PixelmonItems.oran_berry, infuser.m_8020_(1).m_41720_());

            // The loop waits for output slot 3 to fill, stopping early once it does. The 300-tick
            // cap makes a stalled infuser fail the assertion instead of hanging the test.
            for (int tick = 0; tick < 300 && infuser.m_8020_(3).m_41619_(); tick++)
            {
                TestGame.tick(1);
            }
            assertSame(PixelmonItems.blue_juice, infuser.m_8020_(3).m_41720_());
            // Both berry inputs, slots 1 and 2, are used up by the infusion.
            assertTrue(infuser.m_8020_(1).m_41619_() && infuser.m_8020_(2).m_41619_());
            // The screen's own menu also shows the juice in slot 3, so the result reached the
            // client.
            assertSame(PixelmonItems.blue_juice, screen.m_6262_().m_38853_(3).m_7993_().m_41720_());
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.tick(1);
            if (player.m_9236_().m_7702_(pos) instanceof InfuserTileEntity infuser)
            {
                // The infuser's stacks are emptied before its block is reset.
                infuser.getInfuserItemStacks().replaceAll(stack -> ItemStack.f_41583_);
            }
            for (int slot = 9; slot <= 12; slot++)
            {
                inventory.m_6836_(slot, ItemStack.f_41583_);
            }
            clearAt(pos);
        }
    }
    /**
     * Two berries clicked into the cooking pot's screen and the pot lit with flint and steel (given by command): when it
     * has cooked, the berries are used, its output slot holds a plain curry and the cook's Curry Dex has it.
     */
    @Test
    void cookingPotLitWithFlintAndSteelCooksTheBerriesIntoACurry()
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        // clearParty returns the party as it was; the finally block restores it from this array.
        Pokemon[] before = TestGame.clearParty();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        inventory.m_6836_(10, new ItemStack(PixelmonItems.oran_berry));
        inventory.m_6836_(11, new ItemStack(PixelmonItems.pecha_berry));
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        int flavor = EnumBerryFlavor.NONE.ordinal();
        // The Curry Dex rating for plain, flavorless curry is saved and then set to unearned. The
        // check after cooking can then only pass if this cooking recorded it; the saved value is
        // put back in the finally block.
        int dexBefore = party.getCurryDexRating(EnumCurryKey.PLAIN.ordinal(), flavor);
        party.fillOneCurryDexFlavor(EnumCurryKey.PLAIN.ordinal(), flavor, PlayerPartyStorage.CURRY_UNEARNED);
        BlockPos pos = new BlockPos(19, 64, 3);
        try
        {
            BlockInteractionsTest.rightClick(BlockRegistration.COOKING_POT.get(), pos);
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Minecraft.m_91087_().f_91080_;
            for (int[] click : new int[][] {{10, 0}, {11, 1}})
            {
                TestGame.clickSlot(screen, TestGame.inventorySlot(screen, click[0]), false);
                TestGame.clickSlot(screen, screen.m_6262_().m_38853_(click[1]), false);
            }
            // Key 256 is Escape, as in ContainerBlocksTest: it closes the pot's screen before the
            // pot is lit.
            LocalNetwork.runOnClient(() -> screen.m_7933_(256, 0, 0));
            TestGame.tick(1);
            TestGame.run("give Player minecraft:flint_and_steel");
            // The stack the command gave is taken from whatever slot it landed in and put in the
            // selected hotbar slot, so it is the held item for the next click.
            inventory.m_6836_(inventory.f_35977_, inventory.m_8016_(inventory.m_36030_(new ItemStack(Items.f_42409_))));

            // With no block argument, the existing pot is clicked with the held item.
            BlockInteractionsTest.rightClick(pos);
            CookingPotTileEntity pot = (CookingPotTileEntity) player.m_9236_().m_7702_(pos);
            assertTrue(pot.isCooking());
            // The held item shows one point of damage, so lighting the pot used it once.
            assertEquals(1, player.m_21205_().m_41773_());
            TestGame.tick(CookingPotTileEntity.COOK_TICKS);

            ItemStack curry = pot.m_8020_(CookingPotTileEntity.OUTPUT_SLOT);
            assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "dish_curry_plain")), curry.m_41720_());
            assertTrue(pot.m_8020_(0).m_41619_() && pot.m_8020_(1).m_41619_());
            // A successful cook records the KOFFING rating in the cook's dex.
            assertEquals(EnumCurryRating.KOFFING.ordinal(), party.getCurryDexRating(EnumCurryKey.PLAIN.ordinal(), flavor));

            // The curry is clicked out of the output slot into the inventory, and fed to a hurt Eevee sent out.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // The hand is emptied first, so this click opens the pot's screen instead of using the
            // lighter again.
            BlockInteractionsTest.rightClick(pos);
            AbstractContainerScreen<?> again = (AbstractContainerScreen<?>) Minecraft.m_91087_().f_91080_;
            // The first click picks up the curry from the output slot; the second drops it into
            // inventory slot 12.
            TestGame.clickSlot(again, again.m_6262_().m_38853_(CookingPotTileEntity.OUTPUT_SLOT), false);
            TestGame.clickSlot(again, TestGame.inventorySlot(again, 12), false);
            assertTrue(pot.m_8020_(CookingPotTileEntity.OUTPUT_SLOT).m_41619_());
            LocalNetwork.runOnClient(() -> again.m_7933_(256, 0, 0));
            TestGame.tick(1);
            TestGame.run("pokegive Player eevee");
            Pokemon eevee = StorageProxy.getPartyNow(player).get(0);
            eevee.setHealth(1);
            // The curry is taken out of slot 12 and into the main hand to feed the Eevee.
            player.m_21008_(InteractionHand.MAIN_HAND, inventory.m_8016_(12));
            Play.aimAt(Play.sendOut(eevee));
            Play.use();
            // The Eevee set to 1 health is back at full after eating.
            assertEquals(eevee.getMaxHealth(), eevee.getHealth());
            // An empty hand shows the curry was used up.
            assertTrue(player.m_21205_().m_41619_());
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.tick(1);
            if (player.m_9236_().m_7702_(pos) instanceof CookingPotTileEntity pot)
            {
                pot.m_6211_();
            }
            // The dex rating saved before the test is put back.
            party.fillOneCurryDexFlavor(EnumCurryKey.PLAIN.ordinal(), flavor, dexBefore);
            // The Eevee sent out goes back into its ball first: taken out of the party while out, it would follow the
            // player into the next tests (and onto their blocks).
            StorageProxy.getPartyNow(player).retrieveAll(PokemonRetrievedEvent.Constants.FORCED);
            TestGame.restoreParty(before);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            inventory.m_6836_(10, ItemStack.f_41583_);
            inventory.m_6836_(11, ItemStack.f_41583_);
            inventory.m_6836_(12, ItemStack.f_41583_);
            clearAt(pos);
        }
    }

    /** A Poké gift opened gives a Pokémon and, not being reusable, is gone; the Item Finder used tells how far a poké chest is. */
    @Test
    void pokeGiftGivesAPokemonOnceAndTheItemFinderFindsAPokeChest()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon[] before = TestGame.clearParty();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        BlockPos pos = new BlockPos(21, 64, 3);
        try
        {
            BlockInteractionsTest.rightClick(BlockRegistration.POKE_GIFT.get(), pos);
            // Opening the gift must place a Pokémon in slot 0 of the emptied party.
            assertTrue(party.get(0) != null);
            // The gift block is gone once opened.
            assertTrue(player.m_9236_().m_8055_(pos).m_60795_());

            // The offsets 3 and 4 put the chest 5 blocks from the player across the ground,
            // because 3² + 4² = 5², which is the distance the message reports.
            BlockPos chest = player.m_20183_().m_7918_(3, 0, 4);
            player.m_9236_().m_46597_(chest, BlockRegistration.POKE_CHEST.get().m_49966_());
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "item_finder"))));
            // The aim point is 5 blocks straight above the eyes, so the use is not aimed at any
            // block near the player.
            Play.aimAt(player.m_146892_().m_82520_(0, 5, 0));
            // The message count before use makes get(heard) read the first message the use sends.
            int heard = player.receivedMessages().size();
            Play.use();
            assertEquals("The Item Finder reacts! Something is about 5 blocks away.", player.receivedMessages().get(heard).getString());
        }
        finally
        {
            TestGame.restoreParty(before);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            clearAt(pos);
            // The chest position is worked out again from the player's position, as it was when
            // the chest was placed.
            clearAt(player.m_20183_().m_7918_(3, 0, 4));
        }
    }

    /**
     * A covered Helix Fossil put in the fossil cleaner is clean after its 360 ticks and comes back on the next click;
     * held in hand, /redeemfossil turns it into a level 1 Omanyte in the party.
     */
    @Test
    void fossilCleanerCleansACoveredFossilThatRedeemFossilRestores() throws InterruptedException
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon[] before = TestGame.clearParty();
        Item fossil = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "helix_fossil"));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "covered_fossil_0"))));
        BlockPos pos = new BlockPos(25, 64, 3);
        try
        {
            BlockInteractionsTest.rightClick(BlockRegistration.FOSSIL_CLEANER.get(), pos);
            // An empty hand shows the cleaner took the covered fossil.
            assertTrue(player.m_21205_().m_41619_());
            // 361 ticks is one past the 360-tick cleaning time.
            TestGame.tick(361);
            BlockInteractionsTest.rightClick(pos);
            // The clean fossil, returned by the click, is moved from whatever slot it landed in to
            // the selected hotbar slot, so the command finds it held.
            inventory.m_6836_(inventory.f_35977_, inventory.m_8016_(inventory.m_36030_(new ItemStack(fossil))));
            assertSame(fossil, player.m_21205_().m_41720_());

            TestGame.run("redeemfossil");
            // The command restores the fossil on a worker thread after it returns: the wait is in real time (ticks here
            // take a fraction of a millisecond) until the client's party shows the Pokémon.
            for (int i = 0; i < 500 && LocalNetwork.callOnClient(() -> ClientStorageManager.party().get(0)) == null; i++)
            {
                // Each round waits 10 ms and runs a tick; 500 rounds cap the wait at about 5
                // seconds.
                Thread.sleep(10);
                TestGame.tick(1);
            }
            // The species name is read from the client's copy of the party, which the loop waited
            // for.
            assertEquals("Omanyte", LocalNetwork.callOnClient(() -> ClientStorageManager.party().get(0).getSpecies().getName()));
            // On the server, the restored Pokémon is level 1.
            assertEquals(1, party.get(0).getPokemonLevel());
            // The fossil held in hand was used up by the command.
            assertTrue(player.m_21205_().m_41619_());
        }
        finally
        {
            TestGame.restoreParty(before);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            clearAt(pos);
        }
    }
}
