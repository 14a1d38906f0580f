/*
 * Checks that the rulebook opens its rule editor only while the player sneaks. With the book held
 * and the crosshair on the ground, a plain use leaves no screen open. A use with the sneak key
 * held opens TCGRuleEditorScreen, which must return an item of the rulebook's type. The finally
 * block releases the key, clears the client screen and empties the hand.
 */
package com.pixelmonmod.tcg.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.client.gui.TCGRuleEditorScreen;
import host.Play;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class RulebookItemTest
{
    @Test
    void sneakingPlayerOpensTheRuleEditorWithTheRulebook()
    {
        // The player holds the rulebook and looks at the ground two blocks ahead.
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TCGItems.rulebook));
        Play.standAt(19.5, 1.5);
        Play.aimAt(Vec3.m_82512_(new BlockPos(19, 63, 3)).m_82520_(0, 0.4, 0));
        try
        {
            Play.use();
            // A plain use must open nothing, so the screen check after the sneaking use shows that
            // sneaking is what opens the editor.
            assertNull(Play.screen());

            // f_92090_ is the mapping that Play.sneak holds as the sneak key; here it stays down
            // through the use.
            Play.hold(Minecraft.m_91087_().f_91066_.f_92090_, true);
            Play.use();
            TCGRuleEditorScreen screen = assertInstanceOf(TCGRuleEditorScreen.class, Play.screen());
            assertEquals(TCGItems.rulebook, screen.getRulebook().m_41720_());
        }
        finally
        {
            // The key is released first, because a mapping left down would still be held in later
            // tests.
            Play.hold(Minecraft.m_91087_().f_91066_.f_92090_, false);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }
}
