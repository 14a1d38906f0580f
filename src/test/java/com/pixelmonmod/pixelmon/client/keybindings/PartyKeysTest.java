package com.pixelmonmod.pixelmon.client.keybindings;

import static host.Play.SEND_OUT_KEY;
import static host.Play.press;
import static host.Play.screen;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/** The party keys and the party overlay on the HUD, outside the battle screen. */
class PartyKeysTest
{
    /**
     * R on the battle screen lets the player walk about; R again, as the message says, takes them back to the battle
     * screen (it went to the send-out key, which shares R: the server refused a send-out in battle and the player
     * could only forfeit).
     */
    @Test
    void theFreeRoamKeyTakesTheWalkingPlayerBackToTheBattle()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        BattleController bc = Play.startWildBattle(party.get(0), Play.spawnWild("magikarp lvl:5"));
        PlayerParticipant participant = bc.getPlayer(TestGame.player());
        int chat = TestGame.player().receivedMessages().size();
        try
        {
            press(SEND_OUT_KEY);
            assertNull(screen());
            assertTrue(participant.freeToMove);
            press(SEND_OUT_KEY);
            TestGame.tick(1);
            assertInstanceOf(BattleScreen.class, screen());
            assertFalse(participant.freeToMove);
            assertTrue(TestGame.player().receivedMessages().size() == chat, () -> TestGame.player().receivedMessages().toString());
        }
        finally
        {
            bc.endBattle();
            TestGame.tick(3);
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /**
     * The party overlay shows each Pokémon's HP as it is now: hurt, fainted, and full again after /pokeheal; and the
     * item a Pokémon holds.
     */
    @Test
    void theOverlayShowsHPAfterDamageAndHealAndTheHeldItem()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        try
        {
            TestGame.run("pokegive Player pikachu lvl:20 helditem:pixelmon:alakazite");
            TestGame.run("pokegive Player eevee lvl:10");
            Pokemon pikachu = party.get(0);
            Pokemon eevee = party.get(1);
            pikachu.setHealth(3);
            eevee.setHealth(0);
            TestGame.tick(2);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            List<String> items = new ArrayList<>();
            List<String> text = frame(items);
            assertTrue(text.containsAll(List.of("HP 3/" + pikachu.getMaxHealth(), "HP 0/" + eevee.getMaxHealth())), text::toString);
            assertTrue(items.equals(List.of(pikachu.getHeldItem().m_41786_().getString())), items::toString);
            TestGame.run("pokeheal Player");
            TestGame.tick(2);
            text = frame(items);
            assertTrue(text.containsAll(List.of("HP " + pikachu.getMaxHealth() + "/" + pikachu.getMaxHealth(), "HP " + eevee.getMaxHealth() + "/" + eevee.getMaxHealth())), text::toString);
        }
        finally
        {
            TestGame.restoreParty(before);
        }
    }

    /** The text of one client frame (as Play.frameText), and the names of the items it draws. */
    private static List<String> frame(List<String> items)
    {
        items.clear();
        List<String> text = Play.frameText();
        LocalNetwork.runOnClient(() -> {
            Minecraft mc = Minecraft.m_91087_();
            mc.drawFrame(new GuiGraphics(mc, mc.m_91269_().m_110104_())
            {
                @Override
                public void m_280480_(ItemStack stack, int x, int y)
                {
                    items.add(stack.m_41786_().getString());
                }
            });
        });
        return text;
    }
}
