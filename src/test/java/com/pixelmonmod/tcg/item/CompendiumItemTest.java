/*
 * Opens the compendium as a player would, after clearing the inventory and giving it by command,
 * and checks the text drawn in one frame. The first page lists cards as a code followed by a name,
 * with a 1/2 counter. After the > button, the second page holds base1-102 Water Energy, and with
 * the mouse over it the frame draws the name again followed by an empty line.
 */
package com.pixelmonmod.tcg.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.tcg.client.gui.CompendiumScreen;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CompendiumItemTest
{
    /** The compendium, given by command and used, lists the known cards by set and number a page at a time; the card under the mouse is shown. */
    @Test
    void compendiumListsTheCardsAPageAtATime()
    {
        Inventory inventory = TestGame.player().m_150109_();
        inventory.m_6211_();
        assertEquals(List.of("Gave 1 [Compendium] to Player"), TestGame.run("give Player tcg:compendium"));
        // In the emptied inventory the given compendium is in slot 0; it is moved to the held slot
        // that Play.use uses from.
        inventory.m_6836_(inventory.f_35977_, inventory.m_8016_(0));
        try
        {
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            assertInstanceOf(CompendiumScreen.class, Play.screen());
            List<String> page = Play.frameText();
            // containsAll lets the first page hold other cards and text as well; only these four
            // entries are required.
            assertTrue(page.containsAll(List.of("base1-14 Raichu", "base1-58 Pikachu", "base1-100 Lightning Energy", "1/2")), page::toString);

            Play.clickLabelled(">");
            Play.mouseAt(20, 14);
            // After the page turn the whole frame is matched in order: the two buttons, the one
            // listed card, the counter, then the hover lines for the card at the mouse.
            assertEquals(List.of("<", ">", "base1-102 Water Energy", "2/2", "Water Energy", ""), Play.frameText());
        }
        finally
        {
            Play.press(256);
            inventory.m_6836_(inventory.f_35977_, ItemStack.f_41583_);
        }
    }
}
