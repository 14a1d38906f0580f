package com.pixelmonmod.pixelmon.api.pokemon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionStage;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EvolutionTest
{
    private PlayerPartyStorage party()
    {
        return StorageProxy.getPartyNow(TestGame.player());
    }

    private Pokemon give(String spec)
    {
        // Evolving sends the Pokémon out: call it back so no entity of ours stays in the world.
        party().retrieveAll(PokemonRetrievedEvent.Constants.FORCED);
        // All six slots are emptied, so the return below relies on the given Pokémon landing in
        // slot 0.
        for (int i = 0; i < 6; i++)
        {
            party().set(i, null);
        }
        TestGame.run("pokegive Player " + spec);
        return party().get(0);
    }

    /** The player sends the Pokémon out (R), steps back to see it, and uses the item in hand on it. */
    private void use(Pokemon pokemon, String item)
    {
        var entity = Play.sendOut(pokemon);
        // Two blocks back on z from the entity, so it can be aimed at.
        Play.standAt(entity.m_20185_(), entity.m_20189_() - 2);
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", item))));
        Play.aimAt(entity);
        Play.use();
        TestGame.tick(2);
        // The hand is emptied afterwards, so the item doesn't carry into the next use.
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    /**
     * A Rare Candy levels the Pokémon up, and the player accepts the evolution its screen offers; the Pokémon that is out
     * is the new species on the client at once, and its evolution animation plays and ends.
     */
    private String levelUpAndEvolve(String spec, String into)
    {
        Pokemon pokemon = give(spec);
        use(pokemon, "rare_candy");
        assertInstanceOf(EvolveScreen.class, Play.screen());
        assertTrue(Play.frameText().contains("Evolution"), Play.frameText()::toString);
        Play.clickLabelled("Evolve into " + into);
        TestGame.tick(2);
        // Looked up on the client by UUID: the check is what the client shows, not the server's
        // party.
        PixelmonEntity seen = LocalNetwork.callOnClient(() -> ScreenHelper.getEntity(pokemon.getUUID()));
        assertEquals(into, seen.getPokemon().getSpecies().getName());
        assertEquals(EvolutionStage.PreAnimation, seen.getEvolutionAnimationStage());
        // Bound: the two animation stages' tick counts added. The animation must end within them.
        assertTrue(Play.tickUntil(EvolutionStage.PreAnimation.ticks + EvolutionStage.PostAnimation.ticks, () -> !seen.isEvolving()));
        return party().get(0).getSpecies().getName();
    }

    @AfterEach
    void clear()
    {
        // Runs after every test, calling Pokémon back before emptying the slots, as give does.
        party().retrieveAll(PokemonRetrievedEvent.Constants.FORCED);
        for (int i = 0; i < 6; i++)
        {
            party().set(i, null);
        }
        Minecraft.m_91087_().m_91152_(null);
    }

    /**
     * A Rare Candy takes a Charmander with four moves to 17; Cancel on the evolve screen keeps it a Charmander, and Fire
     * Fang, offered at the same level, is asked after it until answered; /pokeevolve evolves it.
     */
    @Test
    void decliningTheEvolveScreenKeepsCharmanderAndPokeevolveEvolvesIt()
    {
        Pokemon charmander = give("charmander lvl:16");
        // Four moves known, so Fire Fang at 17 needs the replace screen.
        assertEquals(4, charmander.getMoveset().size());
        use(charmander, "rare_candy");
        assertInstanceOf(EvolveScreen.class, Play.screen());
        Play.clickLabelled("gui.evolution.cancel");
        // Time for the move prompt to follow the cancelled evolution.
        TestGame.tick(20);
        assertEquals("Charmander", party().get(0).getSpecies().getName());
        assertInstanceOf(ReplaceMoveScreen.class, Play.screen());
        assertTrue(Play.frameText().contains("Choose a move to forget for Fire Fang"), Play.frameText()::toString);
        // The first move is forgotten; which one is not checked.
        Play.click(0);
        assertTrue(charmander.getMoveset().hasAttack(AttackRegistry.FIRE_FANG), charmander.getMoveset()::toString);
        // The command's chat output is kept, to explain a failure.
        List<String> chat = TestGame.run("pokeevolve Player 1");
        assertEquals("Charmeleon", party().get(0).getSpecies().getName(), chat.toString());
    }

    /** Charmander 16 with four moves given a Rare Candy and evolved on the player's yes: Fire Fang, offered before the evolution, is asked after it. */
    @Test
    void aMoveOfferedBeforeTheEvolutionIsAskedAfterEvolving()
    {
        assertEquals("Charmeleon", levelUpAndEvolve("charmander lvl:16", "Charmeleon"));
        assertTrue(Play.tickUntil(20, () -> Play.screen() instanceof ReplaceMoveScreen), () -> String.valueOf(Play.screen()));
        assertTrue(Play.frameText().contains("Choose a move to forget for Fire Fang"), Play.frameText()::toString);
        Play.click(0);
        assertTrue(party().get(0).getMoveset().hasAttack(AttackRegistry.FIRE_FANG), party().get(0).getMoveset()::toString);
    }

    /**
     * A Metapod taken to 10 by a Rare Candy evolves on the player's yes: the Pokédex has Butterfree (12) as caught, and it
     * knows Gust, the move Butterfree learns on evolving.
     */
    @Test
    void theEvolvedSpeciesIsCaughtInThePokedex()
    {
        assertEquals("Butterfree", levelUpAndEvolve("metapod lvl:9", "Butterfree"));
        assertTrue(party().playerPokedex.hasCaught(12));
        assertTrue(party().get(0).getMoveset().hasAttack(AttackRegistry.GUST), party().get(0).getMoveset()::toString);
    }

    @Test
    void aThunderStoneEvolvesPikachu()
    {
        use(give("pikachu lvl:10"), "thunder_stone");
        assertEquals("Raichu", party().get(0).getSpecies().getName());
    }

    /** The world's clock ticks from morning into the night, when a friendly Eevee given a Rare Candy becomes Umbreon. */
    @Test
    void aFriendlyEeveeLevelledUpAtNightBecomesUmbreon()
    {
        // From time 0, 13000 ticks reach the night. The night is checked before the Rare Candy, so
        // a failure there reports the time of day.
        TestGame.run("time set 0");
        try
        {
            TestGame.tick(13000);
            assertTrue(Play.level().m_46462_(), "time of day " + Play.level().m_46468_());
            assertEquals("Umbreon", levelUpAndEvolve("eevee lvl:10 friendship:220", "Umbreon"));
        }
        finally
        {
            // Daytime is restored even when the test fails.
            TestGame.run("time set day");
        }
    }

    /** An evolution with no held-item condition leaves the held item alone. */
    @Test
    void tyrogueWithMoreDefenceThanAttackBecomesHitmonchanAtTwenty()
    {
        // Bold nature, 0 Attack IVs and 31 Defence IVs give Tyrogue more Defence than Attack.
        assertEquals("Hitmonchan", levelUpAndEvolve("tyrogue lvl:19 nature:bold ivatk:0 ivdef:31 helditem:leftovers", "Hitmonchan"));
        assertEquals("pixelmon:leftovers", ForgeRegistries.ITEMS.getKey(party().get(0).getHeldItem().m_41720_()).toString());
    }

    /** The Leader's Crest the evolution needs is used up. */
    @Test
    void bisharpHoldingALeadersCrestBecomesKingambitOnLevellingUp()
    {
        assertEquals("Kingambit", levelUpAndEvolve("bisharp lvl:60 helditem:leaders_crest", "Kingambit"));
        assertTrue(party().get(0).getHeldItem().m_41619_());
    }

    /**
     * The Metal Coat a trade evolution needs is used up: Scyther into Scizor, Onix into Steelix. A Karrablast an NPC gives
     * for the player's Shelmet becomes Escavalier (it evolves only when traded for a Shelmet).
     */
    @Test
    void scytherTradedBecomesScizorOnlyWhenHoldingAMetalCoat()
    {
        Pokemon scyther = give("scyther lvl:30");
        // With no item held, the trade leaves it a Scyther.
        TestGame.run("tradesim 1");
        assertEquals("Scyther", party().get(0).getSpecies().getName());
        // The Metal Coat used on it is what the second trade needs; it is gone after evolving.
        use(scyther, "metal_coat");
        TestGame.run("tradesim 1");
        assertEquals("Scizor", party().get(0).getSpecies().getName());
        assertTrue(party().get(0).getHeldItem().m_41619_());
        give("onix lvl:30 helditem:metal_coat");
        TestGame.run("tradesim 1");
        assertEquals("Steelix", party().get(0).getSpecies().getName());
        assertTrue(party().get(0).getHeldItem().m_41619_());
        give("shelmet lvl:30");
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND
                + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:open_trade\", \"required\": \"shelmet\", \"given\": \"karrablast\"}]}}]}");
        NPCInteractionTest.rightClick(npc);
        Play.clickLabelled("gui.trading.accept");
        npc.m_146870_();
        assertEquals("Escavalier", party().get(0).getSpecies().getName());
    }

    /**
     * Two Pokémon reach their evolution level in one battle (the second by its Exp. Share): once their level-up panels are
     * done, the evolution screen asks for each in turn.
     */
    @Test
    void twoPokemonLevelledInABattleAreEachAskedToEvolve()
    {
        Pokemon bulbasaur = give("bulbasaur lvl:16 helditem:exp_share");
        // Built with Ember only, and put in slot 0, so it leads and the first move is Ember.
        Pokemon charmander = PokemonBuilder.builder().species("charmander").level(16).moves(AttackRegistry.EMBER).build();
        party().set(0, charmander);
        party().set(1, bulbasaur);
        for (Pokemon pokemon : List.of(charmander, bulbasaur))
        {
            // One point short of the next level, so any experience from the battle levels both up
            // to 17.
            pokemon.setExperience(pokemon.getPokemonLevelContainer().getExpToNextLevel() - 1);
        }
        BattleController bc = Play.startWildBattle(charmander, Play.spawnWild("magikarp lvl:5"));
        // Ember every turn, for at most 10 turns, until the Magikarp is beaten.
        for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
        {
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            Play.tickUntil(20, () -> bc.battleEnded || Play.find("gui.mainmenu.fight") != null);
        }
        // One level-up panel for each of the two Pokémon, both closed before any evolution is
        // asked.
        for (int panel = 0; panel < 2; panel++)
        {
            assertTrue(Play.tickUntil(40, () -> Play.find("gui.done") != null), Play.labels()::toString);
            Play.clickLabelled("gui.done");
        }
        assertTrue(Play.tickUntil(60, () -> Play.find("Evolve into Charmeleon") != null), () -> "screen " + Play.screen());
        Play.clickLabelled("Evolve into Charmeleon");
        // Ivysaur's prompt follows within 5 ticks of Charmeleon's answer.
        assertTrue(Play.tickUntil(5, () -> Play.find("Evolve into Ivysaur") != null), () -> "screen " + Play.screen());
        Play.clickLabelled("Evolve into Ivysaur");
        TestGame.tick(2);
        assertEquals(List.of("Charmeleon", "Ivysaur"), List.of(party().get(0).getSpecies().getName(), party().get(1).getSpecies().getName()));
        Play.removePokemonEntities();
    }
}
