/*
 * Runs every card returned by Cards.getAll through the game. Each card is given by the tcg give
 * command, moved into the held slot and used to open its CardScreen. All the text the player could
 * see is then gathered from the tooltip and from frames drawn with the mouse at several rows of
 * the card. Any line that looks like an untranslated lang key fails the test, and the failure
 * names the card's code.
 */
package com.pixelmonmod.tcg.item;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.client.gui.CardScreen;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class CardItemTest
{
    /**
     * A lowercase word followed by one or more dotted parts, such as gui.continue; find() catches
     * such a key anywhere in a line, while ordinary prose does not match because a space after the
     * full stop breaks the pattern.
     */
    private static final Pattern RAW_KEY = Pattern.compile("[a-z_]+(\\.[a-z0-9_]+)+");

    /** Each shipped card, given by command and used from the main hand, shows no lang key: not in its tooltip, nor on its screen with the mouse over each row of the card. */
    @Test
    void shippedCardsShowNoRawKey()
    {
        Inventory inventory = TestGame.player().m_150109_();
        Play.standAt(Play.X, Play.Z);
        Play.aimAt(new Vec3(Play.X, 100, Play.Z));
        try
        {
            for (ImmutableCard card : Cards.getAll())
            {
                TestGame.run("tcg give Player " + card.getCode());
                // After the give, the slot holding a stack like card.getItemStack(1) is looked up,
                // and that stack is moved to the held slot so Play.use uses this card.
                int slot = inventory.m_36030_(card.getItemStack(1));
                inventory.m_6836_(inventory.f_35977_, inventory.m_8016_(slot));
                Play.use();
                Screen screen = assertInstanceOf(CardScreen.class, Play.screen());
                List<String> text = new ArrayList<>(LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_.m_21205_()
                        .m_41651_(Minecraft.m_91087_().f_91074_, new TooltipFlag.Default(false, false)).stream().map(Component::getString).toList()));
                // Ten mouse positions at the horizontal middle, from half of f_96544_ down at
                // offsets 0, 9 … 81 (the loop stops below 84), so hover text for each row is drawn
                // and gathered.
                for (int y = screen.f_96544_ / 2; y < screen.f_96544_ / 2 + 84; y += 9)
                {
                    Play.mouseAt(screen.f_96543_ / 2, y);
                    text.addAll(Play.frameText());
                }
                for (String line : text)
                {
                    assertFalse(RAW_KEY.matcher(line).find(), card.getCode() + " shows " + line);
                }
                // The held slot is emptied each round, so only the next card is in hand when it is
                // used.
                inventory.m_6836_(inventory.f_35977_, ItemStack.f_41583_);
            }
        }
        finally
        {
            // Runs even when an assertion fails mid-loop: the screen is set to null on the client
            // thread and the hand is emptied.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            inventory.m_6836_(inventory.f_35977_, ItemStack.f_41583_);
        }
    }
}
