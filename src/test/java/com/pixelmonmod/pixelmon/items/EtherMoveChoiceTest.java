/*
 * Drives a wild battle through the test host to check that choosing an Ether from the battle bag
 * draws its move list with PP. The test puts a lone Pikachu in party slot 0 and gives the player
 * one Ether. Afterwards it ends the battle, waits for screens to close, removes Pokémon entities,
 * blanks Ether stacks from that inventory list and restores the saved party.
 */
package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import host.Play;
import host.TestGame;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** An Ether picked from the battle bag asks which move it restores. */
class EtherMoveChoiceTest
{
    /** Bag -> Ether in a wild battle: the move list the player picks from is drawn, each move with its PP. */
    @Test
    void theEtherMoveListIsDrawn()
    {
        // clearParty hands back the previous party so that the finally block can restore it.
        Pokemon[] before = TestGame.clearParty();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(30).moves(AttackRegistry.THUNDER_SHOCK).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, pikachu);
        TestGame.player().m_150109_().m_36054_(new ItemStack(PixelmonItems.ether));
        try
        {
            Play.startWildBattle(pikachu, Play.spawnWild("magikarp lvl:5"));
            Play.clickLabelled("gui.mainmenu.bag");
            // The bag screen may take a few ticks to fill, so the test waits up to five ticks for
            // the "Ether x1" label. The message supplier lists the labels seen if it never
            // appears.
            assertTrue(Play.tickUntil(5, () -> Play.find("Ether x1") != null), Play.labels()::toString);
            Play.clickLabelled("Ether x1");
            Attack move = pikachu.getMoveset().get(0);
            // The label joins the move name with current and maximum PP: a move named X with 25 of
            // 30 PP gives "X 25/30".
            String label = move.getTranslatedName().getString() + " " + move.getPP() + "/" + move.getMaxPP();
            assertTrue(Play.frameText().contains(label), Play.frameText()::toString);
        }
        finally
        {
            // The battle is ended first so that the wait below, allowed up to 100 ticks, can see
            // the battle screen go away.
            BattleRegistry.getBattle(TestGame.player()).endBattle();
            Play.tickUntil(100, () -> Play.screen() == null);
            Play.removePokemonEntities();
            TestGame.player().m_150109_().f_35974_.replaceAll(stack -> stack.m_41720_() == PixelmonItems.ether ? ItemStack.f_41583_ : stack);
            TestGame.restoreParty(before);
        }
    }
}
