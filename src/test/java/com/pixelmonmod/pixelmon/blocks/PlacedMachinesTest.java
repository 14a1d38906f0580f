package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.CloningMachineTileEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/** Machines the player places from the block item in hand, uses and breaks (left mouse button, in survival). */
class PlacedMachinesTest
{
    /** The player holds the block's item, stands a block and a half from pos, looks at the ground there and uses it. */
    private static void place(Block block, BlockPos pos)
    {
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(block.m_5456_()));
        // The player stands half a block in on x and a block and a half short on z, within reach
        // of pos: for (40, 64, 20) that is x 40.5, z 18.5.
        Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
        // This aims half a block below the centre of pos, at the top face of the ground under it,
        // so the use places the block at pos itself: (40.5, 64.5, 20.5) becomes y 64.0.
        Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
        Play.use();
        // The other tests rely on the block landing exactly at pos, so a placement one block off
        // fails here.
        assertSame(block, Play.level().m_8055_(pos).m_60734_());
    }

    /** The player, empty-handed, holds the left mouse button on the block at pos until it breaks; returns what fell. */
    private static List<Item> breakBlock(BlockPos pos)
    {
        ServerLevel level = Play.level();
        // This is a snapshot taken before the break, so that only item entities spawned by the
        // break count as drops.
        List<Entity> before = new ArrayList<>(level.getAllEntities());
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
        // The aim is slightly above the centre, inside the block, so the hit lands on this block
        // and not on a neighbour.
        Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, 0.1, 0));
        Play.attack();
        // The break has to be finished once attack returns; otherwise there would be no drops to
        // collect yet.
        assertTrue(level.m_8055_(pos).m_60795_());
        List<Item> drops = new ArrayList<>();
        for (Entity entity : level.getAllEntities())
        {
            if (entity instanceof ItemEntity item && !before.contains(entity))
            {
                // One entry is added per item in the stack, so a stack of three berries gives
                // three list entries.
                for (int i = 0; i < item.m_32055_().m_41613_(); i++)
                {
                    drops.add(item.m_32055_().m_41720_());
                }
                // Collected drops are removed so they do not stay in the world for later tests.
                entity.m_146870_();
            }
        }
        return drops;
    }

    private static void clear(BlockPos pos)
    {
        Play.level().m_46597_(pos, Blocks.f_50016_.m_49966_());
        // The block above is cleared too, because two-high blocks (the pot's top half, the stone
        // over the shrine) occupy pos.above.
        Play.level().m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
    }

    /** Berries clicked into a cooking pot come out when the player breaks it (at its top half): they are not lost with it. */
    @Test
    void aCookingPotBrokenWithBerriesInItDropsThem()
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        // Each test works at its own x (40, 44, 50, 54), so leftovers from one cannot block
        // another.
        BlockPos pos = new BlockPos(40, 64, 20);
        try
        {
            place(BlockRegistration.COOKING_POT.get(), pos);
            // The hand is empty so that the right click opens the pot rather than placing another
            // one.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // Slot 9 is the first main-inventory slot after the hotbar, so the berries stay out of
            // the hand.
            inventory.m_6836_(9, new ItemStack(PixelmonItems.oran_berry, 3));
            BlockInteractionsTest.rightClick(pos);
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Play.screen();
            // The first click picks up all three berries and the second puts them into the pot's
            // slot 0.
            TestGame.clickSlot(screen, TestGame.inventorySlot(screen, 9), false);
            TestGame.clickSlot(screen, screen.m_6262_().m_38853_(0), false);
            // This confirms the berries left the inventory, so any berries dropped later must come
            // from the pot.
            assertTrue(inventory.m_8020_(9).m_41619_());

            // The pot is broken at its top half.
            List<Item> drops = breakBlock(pos.m_7494_());

            // Breaking the top half removes the lower half as well.
            assertTrue(Play.level().m_8055_(pos).m_60795_());
            // The list is compared in order: the three berries come first, then the pot's own
            // item.
            assertEquals(List.of(PixelmonItems.oran_berry, PixelmonItems.oran_berry, PixelmonItems.oran_berry, BlockRegistration.COOKING_POT.get().m_5456_()), drops);
        }
        finally
        {
            // Slot 9 is emptied even on failure, so no berries are left over for later tests.
            inventory.m_6836_(9, ItemStack.f_41583_);
            clear(pos);
        }
    }

    /** The player who places a healer owns it: a dye used on it turns it that colour and is used up. */
    @Test
    void theHealerAPlayerPlacesIsTheirsToDye()
    {
        ServerPlayer player = TestGame.player();
        BlockPos pos = new BlockPos(44, 64, 20);
        try
        {
            place(PixelmonBlocks.red_healer, pos);
            // A stack of two shows consumption as a count of 1; a stack of one would just become
            // empty.
            ItemStack dye = new ItemStack(new DyeItem(DyeColor.BLUE, new Item.Properties()), 2);
            player.m_21008_(InteractionHand.MAIN_HAND, dye);
            // Messages are counted before the click so the test can check that dyeing sends the
            // player none.
            int heard = player.receivedMessages().size();

            BlockInteractionsTest.rightClick(pos);

            assertSame(PixelmonBlocks.blue_healer, Play.level().m_8055_(pos).m_60734_());
            assertEquals(1, dye.m_41613_());
            assertEquals(heard, player.receivedMessages().size());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            clear(pos);
        }
    }

    /**
     * A Mew sent out goes back into its ball when the player puts it in a cloning machine they placed; when the machine has
     * worked, the party holds the Mew and a Mewtwo, and the broken machine breaks into an aluminium ingot.
     */
    @Test
    void aMewSentOutIsTakenBackIntoTheCloningMachineThatMakesAMewtwo()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The earlier party is kept and put back in finally.
        Pokemon[] before = TestGame.clearParty();
        BlockPos pos = new BlockPos(50, 64, 20);
        try
        {
            // The party is empty, so the Mew lands in slot 0.
            TestGame.run("pokegive Player mew");
            Pokemon mew = party.get(0);
            // The Mew is out in the world before the machine is used, so taking it back into its
            // ball is tested.
            PixelmonEntity out = Play.sendOut(mew);
            place(BlockRegistration.CLONING_MACHINE.get(), pos);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

            BlockInteractionsTest.rightClick(pos);

            assertTrue(out.m_213877_());
            assertFalse(mew.getPixelmonEntity().isPresent());
            // While the Mew is inside the machine, the party counts nothing.
            assertEquals(0, party.countAll());
            TestGame.tick(CloningMachineTileEntity.CLONE_TICKS);
            // The same Pokemon object comes back, not a new one.
            assertSame(mew, party.get(0));
            assertTrue(party.get(1).getSpecies().is(PixelmonSpecies.MEWTWO.getValueUnsafe()));
            // Breaking the used machine drops exactly one aluminium ingot and nothing else.
            assertEquals(List.of(PixelmonItems.aluminium_ingot), breakBlock(pos));
        }
        finally
        {
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
            clear(pos);
        }
    }

    /** An Ilex shrine used on the ground under a stone block is not placed: its top half would take the stone's place. */
    @Test
    void anIlexShrineIsNotPlacedUnderABlock()
    {
        ServerPlayer player = TestGame.player();
        BlockPos pos = new BlockPos(54, 64, 20);
        // Stone sits where the shrine's top half would go.
        Play.level().m_46597_(pos.m_7494_(), Blocks.f_50069_.m_49966_());
        try
        {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonBlocks.ilex_shrine.m_5456_()));
            Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
            Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
            Play.use();

            assertSame(Blocks.f_50069_, Play.level().m_8055_(pos.m_7494_()).m_60734_());
            assertTrue(Play.level().m_8055_(pos).m_60795_());
            // The shrine item is not used up by the failed placement.
            assertEquals(1, player.m_21205_().m_41613_());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            clear(pos);
        }
    }
}
