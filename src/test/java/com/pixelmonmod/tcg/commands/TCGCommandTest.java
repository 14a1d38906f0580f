/*
 * Tests the tcg chat command through the TestGame host. Giving a card by code should report the
 * gift in chat and put stacks holding that card's data into the player's inventory. An unknown
 * card code, and endbattle run outside a duel, should each answer with a single refusal line.
 */
package com.pixelmonmod.tcg.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import host.TestGame;
import java.util.List;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class TCGCommandTest
{
    @Test
    void giveGivesTheCardItem()
    {
        List<String> chat = TestGame.run("tcg give Player base1-58 2");
        assertEquals(List.of("Gave 2 Pikachu to Player."), chat);
        Inventory inventory = TestGame.player().m_150109_();
        int found = 0;
        // Every slot is scanned because the two copies may be split over several stacks. Each
        // matching slot is emptied so the cards do not stay with the player after this test.
        for (int i = 0; i < inventory.f_35974_.size(); i++)
        {
            ItemStack stack = inventory.f_35974_.get(i);
            if (stack.m_41783_() != null && Cards.fromNBT(stack.m_41783_()) != null && "base1-58".equals(Cards.fromNBT(stack.m_41783_()).getCode()))
            {
                found += stack.m_41613_();
                inventory.f_35974_.set(i, ItemStack.f_41583_);
            }
        }
        // The total summed over all matching stacks must equal the 2 asked for in the command.
        assertEquals(2, found);
    }

    @Test
    void giveRefusesAnUnknownCardAndEndBattleOutsideADuel()
    {
        assertEquals(List.of("No card has the code nosuch."), TestGame.run("tcg give Player nosuch"));
        assertEquals(List.of("Player is not in a duel."), TestGame.run("tcg endbattle"));
    }
}
