/*
 * Checks buying from a vending machine the player places. The bank balance is set to exactly 250,
 * so a 200 purchase leaves 50, which is too little for a second one. The freshWater helper counts
 * the drinks before and after each click. The finally block restores the old balance and takes
 * back any extra fresh water, so later tests see the same player state.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.client.gui.npc.VendingMachineScreen;
import host.Play;
import host.TestGame;
import java.math.BigDecimal;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class VendingMachineTest
{
    /**
     * Adds up the sizes of every stack of fresh water in all of the inventory's slots; empty or
     * other slots add nothing, so a bought drink shows up as plus one whichever slot it lands in.
     */
    private static int freshWater(Inventory inventory)
    {
        int count = 0;
        for (int slot = 0; slot < inventory.m_6643_(); slot++)
        {
            ItemStack stack = inventory.m_8020_(slot);
            count += stack.m_41720_() == PixelmonItems.fresh_water ? stack.m_41613_() : 0;
        }
        return count;
    }

    /**
     * A vending machine placed from its item and used shows its drinks and prices; a click buys one (the drink in the
     * inventory, the price off the balance, the screen closed); with too little money left, a click buys nothing.
     */
    @Test
    void aVendingMachineUsedShowsItsDrinksAndAClickBuysOne()
    {
        ServerPlayer player = TestGame.player();
        BankAccount bank = BankAccountProxy.getBankAccountNow(player);
        // Kept so the finally block can put the player's real balance back after the test zeroes
        // it.
        BigDecimal balance = bank.getBalance();
        Inventory inventory = player.m_150109_();
        BlockPos pos = new BlockPos(43, 64, 11);
        Block machine = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("pixelmon", "red_vending_machine"));
        int before = freshWater(inventory);
        try
        {
            // Zeroing first makes the givemoney below give an exact 250, whatever the player had
            // before.
            bank.setBalance(0);
            TestGame.run("givemoney Player 250");
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(machine));
            Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
            // Half a block below the centre of pos is the top face of the block underneath, so the
            // machine is placed at pos.
            Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
            Play.use();
            assertSame(machine, player.m_9236_().m_8055_(pos).m_60734_());
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

            // Now the aim is the machine itself, so using opens its screen instead of placing
            // anything.
            Play.aimAt(Vec3.m_82512_(pos));
            Play.use();
            assertInstanceOf(VendingMachineScreen.class, Play.screen());
            assertTrue(Play.frameText().containsAll(List.of("Buy Fresh Water for 200", "Buy Moomoo Milk for 500")), Play.frameText()::toString);

            // The machine gives the drink and closes its screen.
            Play.clickLabelled("Buy Fresh Water for 200");
            // 250 minus the 200 price leaves 50.
            assertEquals(50, bank.getBalance().intValue());
            assertEquals(before + 1, freshWater(inventory));
            assertNull(Play.screen());

            // The purchase closed the screen, so the machine is used again to reopen it.
            Play.use();
            Play.clickLabelled("Buy Fresh Water for 200");
            // 50 is below the 200 price, so neither the balance nor the drink count changes.
            assertEquals(50, bank.getBalance().intValue());
            assertEquals(before + 1, freshWater(inventory));
            // The failed click leaves the screen open, so it is closed by its done button.
            Play.clickLabelled("gui.done");
            assertNull(Play.screen());
        }
        finally
        {
            bank.setBalance(balance);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // Takes one fresh water from each matching slot in turn and stops as soon as the count
            // is back to what the player had before.
            for (int slot = 0; slot < inventory.m_6643_() && freshWater(inventory) > before; slot++)
            {
                if (inventory.m_8020_(slot).m_41720_() == PixelmonItems.fresh_water)
                {
                    inventory.m_8020_(slot).m_41774_(1);
                }
            }
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }
}
