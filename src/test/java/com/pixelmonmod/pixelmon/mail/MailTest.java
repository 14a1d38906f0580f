/*
 * Checks Pokémail end to end across server and client: using blank mail in the air opens
 * MailScreen on the client, text typed into its MultiLineEditBox is sealed with the Seal button,
 * and the held item becomes the closed mail with contents, author and an editable flag in its tag.
 * The second test listens to MailEvent.ReadMail.Pre and records isSealed for each read, blank then
 * sealed. Screen lookups and typing run on the client through LocalNetwork, while item checks read
 * the server player.
 */
package com.pixelmonmod.pixelmon.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.MailEvent;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.client.gui.mail.MailScreen;
import host.Play;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

class MailTest
{
    /** Job 80 (mail): using blank mail opens the mail screen; sealing it there gives sealed mail with the text and author. */
    @Test
    void sealingWrittenMailGivesTheClosedLetter()
    {
        ServerPlayer player = TestGame.player();
        // One blank air mail; sealing must replace it in the same hand with the closed letter.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.pokemail_air, 1));
        try
        {
            // The player holds the mail up to the sky and uses it.
            Play.standAt(Play.X, Play.Z);
            // Aimed at the sky so the use hits nothing and the mail screen opens.
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            // Read on the client thread; assertInstanceOf both checks the screen opened and
            // returns it typed for the typing step.
            MailScreen screen = assertInstanceOf(MailScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
            // The player types the letter into its box and clicks Seal.
            LocalNetwork.runOnClient(() -> screen.m_6702_().stream().filter(MultiLineEditBox.class::isInstance).map(MultiLineEditBox.class::cast)
                    .findFirst().orElseThrow().m_240159_("Hello\nthere"));
            // Clicking Seal sends the typed text off to be sealed.
            Play.clickLabelled("gui.mail.seal");

            ItemStack letter = player.m_21205_();
            // The held item is now the one pokemail_air.getClosed returns, in place of the blank
            // mail.
            assertSame(PixelmonItems.pokemail_air.getClosed(), letter.m_41720_());
            // The typed newline survives into the stored contents.
            assertEquals("Hello\nthere", letter.m_41783_().m_128461_("contents"));
            // The author is the player's name, Player in this test world.
            assertEquals("Player", letter.m_41783_().m_128461_("author"));
            // A sealed letter is stored as not editable.
            assertFalse(letter.m_41783_().m_128471_("editable"));
        }
        finally
        {
            // Hand emptied even when an assertion fails.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }

    /** Job 80 (mail): the ReadMail event tells listeners that blank mail is not sealed and a sealed letter is. */
    @Test
    void readingMailTellsListenersWhetherItIsSealed()
    {
        ServerPlayer player = TestGame.player();
        // Records isSealed for each read in order, so one list compare checks both reads and their
        // order.
        List<Boolean> sealed = new ArrayList<>();
        Consumer<MailEvent.ReadMail.Pre> listener = event -> sealed.add(event.isSealed());
        // NORMAL priority, false for not receiving cancelled events, and only the Pre event class.
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, MailEvent.ReadMail.Pre.class, listener);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.pokemail_air, 1));
        try
        {
            // The player opens blank mail, writes and seals it, then reads the letter.
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            // The first use, on blank mail, must report a read with isSealed false.
            Play.use();
            MailScreen screen = assertInstanceOf(MailScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
            LocalNetwork.runOnClient(() -> screen.m_6702_().stream().filter(MultiLineEditBox.class::isInstance).map(MultiLineEditBox.class::cast)
                    .findFirst().orElseThrow().m_240159_("Hello"));
            Play.clickLabelled("gui.mail.seal");
            // The second use, with the sealed letter now in hand, opens the screen again and must
            // report isSealed true.
            Play.use();
            assertInstanceOf(MailScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
            Play.press(256);

            // Exactly two reads, false then true; a third read or another order fails.
            assertEquals(List.of(false, true), sealed);
        }
        finally
        {
            // Unregistered so later mail use does not add to this test's list.
            Pixelmon.EVENT_BUS.unregister(listener);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }
}
