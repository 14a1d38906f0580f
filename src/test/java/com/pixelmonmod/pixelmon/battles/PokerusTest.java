/*
 * Two tests check Pokérus in the player's party. The first puts a strain one second from the end
 * of its course on a Pokémon, waits that second, and checks that it is cured on both the server
 * and the client. The second sets a pikachu to Uninfected through the Pokémon editor, adds an
 * infected eevee and wins a wild battle, then checks that the pikachu caught the eevee's strain.
 * Both tests clear the party first and give it back in finally; the second also puts back the
 * Pokérus config.
 */
package com.pixelmonmod.pixelmon.battles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.DropDownWidget;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/** The Pokérus: how it runs its course in the party and spreads after a battle. */
class PokerusTest
{
    /** A Pokémon infected with strain A a day less one second ago: a second of waiting later it is cured, on the client too. */
    @Test
    void aStrainIsCuredOnceItsDaysHavePassed()
    {
        // clearParty returns the old party, which restoreParty puts back in finally, so other
        // tests see the party they had.
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        try
        {
            TestGame.run("pokegive Player pikachu");
            Pokerus pokerus = new Pokerus(PokerusStrain.A);
            // With the duration less one second, 20 ticks (one second at 20 ticks a second) are
            // just enough to finish the course.
            pokerus.secondsSinceInfection = PokerusStrain.A.duration - 1;
            party.get(0).setPokerus(pokerus);
            TestGame.tick(20);
            assertFalse(party.get(0).getPokerus().canInfect());
            // callOnClient reads the client's own copy of the party, so this checks that the cure
            // was also sent to the client.
            assertEquals("A (Cured)", LocalNetwork.callOnClient(() -> ClientStorageManager.party().get(0).getPokerus().getNameOfStrainWithInfectedToString()));
        }
        finally
        {
            party.clear();
            TestGame.restoreParty(before);
        }
    }

    /**
     * A Pikachu set to Uninfected in the Pokémon editor, beside an infected Eevee, with the Pokérus spreading after every
     * battle (pokerus.yml spread-rate 0): after it beats a Magikarp it has caught the Eevee's strain.
     */
    @Test
    void aPokemonEditedToUninfectedCatchesItAfterABattle()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // config returns the old spread-rate, which restoreConfig writes back in finally.
        String config = TestGame.config("pokerus.yml", "spread-rate", "0");
        try
        {
            TestGame.run("pokegive Player pikachu lvl:50 pokerus");
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.pokemon_editor));
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Play.clickLabelled("gui.pokemoneditor.edit");
            // The click at offset 0 opens the Pokérus drop-down; the click one option height plus
            // 2 lower picks the option below, which the check on the strain shows to be
            // Uninfected.
            BattleEVGainTest.clickPokerusDropDown(0);
            BattleEVGainTest.clickPokerusDropDown(DropDownWidget.OPTION_HEIGHT + 2);
            Play.press(256);
            Play.frameText();
            Play.press(256);
            Pokemon pikachu = party.get(0);
            assertEquals(PokerusStrain.UNINFECTED, pikachu.getPokerus().type);
            TestGame.run("pokegive Player eevee pokerus");
            // The strain is read from the eevee because the command chooses it, so the final check
            // compares against that strain, not a fixed one.
            PokerusStrain strain = party.get(1).getPokerus().type;
            PixelmonEntity magikarp = Play.spawnWild("magikarp lvl:5");
            // With only Splash the magikarp cannot hurt the pikachu, and Thunderbolt in the first
            // slot is the move the first click picks.
            magikarp.getPokemon().getMoveset().clear();
            magikarp.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
            pikachu.getMoveset().set(0, new Attack(AttackRegistry.THUNDERBOLT));
            BattleController bc = Play.startWildBattle(pikachu, magikarp);
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            // The wait is 60 ticks, three seconds of game time.
            assertTrue(Play.tickUntil(60, () -> bc.battleEnded));
            assertEquals(strain, party.get(0).getPokerus().type);
        }
        finally
        {
            // Setting the client's screen to none closes any screen the battle left open, so later
            // tests do not start on it.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            Play.removePokemonEntities();
            party.clear();
            TestGame.restoreParty(before);
            TestGame.restoreConfig("pokerus.yml", config);
        }
    }
}
