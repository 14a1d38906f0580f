package com.pixelmonmod.pixelmon.battles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.AcceptDenyScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.BattleRulesScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.TeamSelectScreen;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerBattleTest
{
    /**
     * Six entries, one per party slot: 0 picks that slot first and -1 leaves it out. The double
     * battle below passes {0, 1, -1, ...} to pick two.
     */
    private static final int[] FIRST_ONLY = {0, -1, -1, -1, -1, -1};
    private ServerPlayer alex;
    private Pokemon[] before;

    @BeforeEach
    void addOpponent()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Cloned so the clear and set calls below cannot change the snapshot, even if getAll hands
        // back the party's own array.
        this.before = party.getAll().clone();
        party.clear();
        // Level 20 keeps the Pikachu above the level cap of 10 used in the level cap test. The
        // tests click it by its shown name.
        party.set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        this.alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_20194_().m_6846_().placeNewPlayer(null, this.alex);
        StorageProxy.getPartyNow(this.alex).set(0, PokemonBuilder.builder().species("eevee").level(5).build());
    }

    @AfterEach
    void removeOpponent()
    {
        // Any pending team selection is dropped first, so a failed test does not leave one behind
        // for the next test.
        TeamSelectionRegistry.cancelSelection(TestGame.player());
        TestGame.player().m_20194_().m_6846_().m_11286_(this.alex);
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // Every slot is written back, including slots 1 and 2 that some tests fill, so those
        // Pokémon do not carry over.
        for (int i = 0; i < this.before.length; i++)
        {
            party.set(i, this.before[i]);
        }
    }

    /** The player picks the Pikachu on the team selection screen and presses Done. */
    private static void confirmOnClient()
    {
        assertInstanceOf(TeamSelectScreen.class, Play.screen());
        Play.clickLabelled("Pikachu");
        Play.clickLabelled("gui.done");
    }

    /**
     * Job 16/32 PvP: /pokebattle shows both players the team selection (an egg in the party named Egg, not by its
     * species; Alex's Eevee shown as the opponent's team; the battle's rules beside it); when both confirm, the battle
     * starts; /endbattle ends it.
     */
    @Test
    void pokebattleStartsAfterTeamSelection()
    {
        // The egg lands after the Pikachu, so the buttons read Pikachu, Egg, Done.
        TestGame.run("pokegive Player togepi egg");
        List<String> chat = TestGame.run("pokebattle Player Alex");
        TeamSelectionRegistry.TeamSelection selection = TeamSelectionRegistry.getTeamSelection(TestGame.player());
        assertNotNull(selection, chat.toString());
        assertEquals(List.of("Pikachu", "Egg", "Done"), Play.labels());
        assertTrue(Play.frameText().containsAll(List.of("Eevee", "Battle Type: Single", "Level Cap: 100")), Play.frameText()::toString);
        confirmOnClient();
        // The player's confirmation alone does not start the battle; it waits for Alex too.
        assertNull(BattleRegistry.getBattle(TestGame.player()));
        TeamSelectionRegistry.confirmSelection(this.alex, FIRST_ONLY);
        BattleController bc = BattleRegistry.getBattle(TestGame.player());
        assertNotNull(bc);
        assertEquals(bc, BattleRegistry.getBattle(this.alex));
        assertInstanceOf(PlayerParticipant.class, bc.participants.get(1));
        TestGame.run("endbattle");
        // The command ends the battle at once; no tick runs before this check.
        assertTrue(bc.battleEnded);
    }

    /**
     * Job 16 PvP: Run on the battle screen asks whether to forfeit; No goes back to the menu, Yes gives the battle up:
     * it ends at once, the player lost and Alex won.
     */
    @Test
    void runForfeitsABattleAgainstAPlayer()
    {
        Map<BattleParticipant, BattleResults> results = new HashMap<>();
        // The event's results are copied out because they are checked only after the battle has
        // ended.
        Consumer<BattleEndEvent> listener = event -> results.putAll(event.getResults());
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, BattleEndEvent.class, listener);
        try
        {
            TestGame.run("pokebattle Player Alex");
            confirmOnClient();
            TeamSelectionRegistry.confirmSelection(this.alex, FIRST_ONLY);
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.run") != null));
            Play.clickLabelled("gui.mainmenu.run");
            assertTrue(Play.frameText().contains("forfeit?"), Play.frameText()::toString);
            Play.clickLabelled("gui.no");
            Play.clickLabelled("gui.mainmenu.run");
            Play.clickLabelled("gui.yes");
            // Alex is driven only from the server side, so his action is chosen for him.
            bc.getPlayer(this.alex).chooseForPlayer();
            assertTrue(Play.tickUntil(20, () -> bc.battleEnded));
            assertNull(BattleRegistry.getBattle(this.alex));
            assertEquals(BattleResults.DEFEAT, results.get(bc.getPlayer(TestGame.player())));
            assertEquals(BattleResults.VICTORY, results.get(bc.getPlayer(this.alex)));
            assertTrue(Play.tickUntil(20, () -> Play.frameText().contains("You lost the battle!")), Play.frameText()::toString);
        }
        finally
        {
            // Unregistered in finally so the listener cannot fill a map from a later test's
            // battles.
            Pixelmon.EVENT_BUS.unregister(listener);
            TestGame.run("endbattle");
        }
    }

    /**
     * Job 38: the action key on Alex's Eevee challenges Alex; Escape on the rules screen takes the challenge back (Alex
     * is told). Challenged again, on the rules screen the player turns the battle type to Double and accepts, Alex accepts the rules, both choose their team (the player Bulbasaur, Squirtle, Pikachu: each
     * button shows its pick's place, a dropped pick's place goes to the picks after it) and the battle is a double
     * battle with the player's two in that order. Choosing the Squirtle's target, the player reads back through the
     * battle's messages with the log's arrows; the Squirtle knocks out the Bulbasaur, and the Pikachu clicked on the
     * forced switch (no Back drawn) comes in at once: the server waits for the replacement alone, not a new action of
     * the Squirtle.
     */
    @Test
    void challengerSetsDoubleBattleOnTheRulesScreen()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // The Pikachu needs Tackle because the turn after it switches in clicks "Tackle 35/35".
        party.get(0).getMoveset().set(0, new Attack(AttackRegistry.TACKLE));
        party.set(1, PokemonBuilder.builder().species("squirtle").level(20).moves(AttackRegistry.TACKLE).build());
        party.set(2, PokemonBuilder.builder().species("bulbasaur").level(20).moves(AttackRegistry.GROWL).build());
        // At 1 HP the Bulbasaur falls to a single Tackle from the Squirtle, which forces the
        // switch.
        party.get(2).setHealth(1);
        StorageProxy.getPartyNow(this.alex).set(1, PokemonBuilder.builder().species("rattata").level(5).moves(AttackRegistry.SPLASH).build());
        // Alex's side only Splashes, so the Squirtle's Tackle is the only thing that can knock out
        // the Bulbasaur.
        StorageProxy.getPartyNow(this.alex).get(0).getMoveset().clear();
        StorageProxy.getPartyNow(this.alex).get(0).getMoveset().add(new Attack(AttackRegistry.SPLASH));
        // Alex stands six blocks off, so his Eevee spawns where the player can aim at it.
        this.alex.m_6021_(Play.X - 6, Play.Y, Play.Z);
        PixelmonEntity eevee = StorageProxy.getPartyNow(this.alex).get(0).getOrSpawnPixelmon(this.alex);
        try
        {
            Play.sendOut(party.get(0));
            Play.aimAt(eevee);
            Play.press(Play.ACTION_KEY);
            assertTrue(Play.tickUntil(200, () -> Play.screen() instanceof BattleRulesScreen));
            Play.press(256);
            assertNull(BattleQuery.getQuery(this.alex));
            assertTrue(this.alex.receivedMessages().stream().anyMatch(m -> m.getString().equals("Player declined the battle.")));
            Play.aimAt(eevee);
            Play.press(Play.ACTION_KEY);
            assertTrue(Play.tickUntil(200, () -> Play.screen() instanceof BattleRulesScreen));
            assertTrue(Play.frameText().containsAll(List.of("Battle Type", "Level Cap", "Sleep Clause")), Play.frameText().toString());
            // Clicking the battle type button turns it from Single to Double, as the check on the
            // query shows.
            Play.clickLabelled("enum.battletype.single");
            Play.clickLabelled("gui.acceptdeny.accept");
            BattleQuery query = BattleQuery.getQuery(this.alex);
            assertEquals(BattleType.DOUBLE, query.rules.getBattleType());
            query.acceptQuery(this.alex);

            assertInstanceOf(TeamSelectScreen.class, Play.screen());
            // Picks go Bulbasaur 1, Pikachu 2, Squirtle 3. Dropping "2. Pikachu" moves the
            // Squirtle to 2, and picking the Pikachu again makes it 3.
            for (String label : List.of("Bulbasaur", "Pikachu", "Squirtle", "2. Pikachu", "Pikachu"))
            {
                Play.clickLabelled(label);
            }
            // Labels keep party order: slot 0 Pikachu, slot 1 Squirtle, slot 2 Bulbasaur.
            assertEquals(List.of("3. Pikachu", "2. Squirtle", "1. Bulbasaur", "Done"), Play.labels());
            Play.clickLabelled("gui.done");
            TeamSelectionRegistry.confirmSelection(this.alex, new int[]{0, 1, -1, -1, -1, -1});
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertNotNull(bc);
            assertEquals(BattleType.DOUBLE, bc.getBattleType());
            assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null));
            // Picks 1 and 2 come in as the two active Pokémon, Bulbasaur first.
            assertEquals(List.of(party.get(2), party.get(1)), bc.participants.get(0).controlledPokemon.stream().map(pw -> pw.pokemon).toList());

            Play.clickLabelled("gui.mainmenu.fight");
            // Growl picks the Bulbasaur's move and Tackle picks the Squirtle's, in the order the
            // active Pokémon are listed.
            Play.clickLabelled("Growl 40/40");
            Play.clickLabelled("gui.mainmenu.fight");
            Play.clickLabelled("Tackle 35/35");
            int width = Play.screen().f_96543_, height = Play.screen().f_96544_;
            // the Squirtle's Tackle aimed at the Bulbasaur's box
            Play.mouseAt(60, height - 80);
            // A frame is drawn with the mouse already over the box before the click.
            TestGame.tick(1);
            clickAt(60, height - 80);
            bc.getPlayer(this.alex).chooseForPlayer();
            assertTrue(Play.tickUntil(40, () -> Play.find("Pikachu") != null), Play.labels()::toString);
            assertTrue(party.get(2).isFainted());
            // A forced switch offers no Back.
            assertFalse(Play.frameText().contains("Back"), Play.frameText()::toString);
            Play.clickLabelled("Pikachu");
            // The Pikachu takes the fainted Bulbasaur's place at index 0.
            assertTrue(Play.tickUntil(20, () -> bc.participants.get(0).controlledPokemon.get(0).pokemon == party.get(0)), Play.labels()::toString);

            assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
            Play.clickLabelled("gui.mainmenu.fight");
            Play.clickLabelled("Tackle 35/35");
            assertTrue(Play.frameText().contains("Choose a target for Tackle."), Play.frameText()::toString);
            // The log is read on the client before the arrows are clicked, so the checks below
            // compare against it.
            List<String> log = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
            // With width 400 this is 40 + 260 - 6 = 294. With width 300 it is 40 + 220 - 6 = 254,
            // since the box narrows below 340.
            int arrowX = 40 + Math.min(width - 80, 260) - 6;
            // Two clicks at this height go back two steps, to the second-to-last message.
            clickAt(arrowX, height - 75);
            clickAt(arrowX, height - 75);
            assertTrue(Play.frameText().contains(log.get(log.size() - 2)), () -> log + " " + Play.frameText());
            // One click near the bottom edge goes forward again, to the last message.
            clickAt(arrowX, height - 5);
            assertTrue(Play.frameText().contains(log.get(log.size() - 1)), Play.frameText()::toString);
        }
        finally
        {
            TestGame.run("endbattle");
            Play.removePokemonEntities();
        }
    }

    /**
     * Job 38, the challenged side: Alex's Eevee, sent at the player's Pikachu with his action key, challenges the player, who
     * accepts on the challenge screen; both choose their team and battle. Alex logs out mid-battle: the battle ends.
     */
    @Test
    void challengedPlayerAcceptsAndTheBattleEndsWhenTheChallengerLogsOut()
    {
        this.alex.m_6021_(Play.X - 6, Play.Y, Play.Z);
        try
        {
            PixelmonEntity pikachu = Play.sendOut(StorageProxy.getPartyNow(TestGame.player()).get(0));
            StorageProxy.getPartyNow(this.alex).get(0).getOrSpawnPixelmon(this.alex).m_6710_(pikachu);
            assertTrue(Play.tickUntil(200, () -> Play.screen() instanceof AcceptDenyScreen));
            assertTrue(Play.frameText().contains("You have been challenged!"), Play.frameText()::toString);
            assertTrue(TestGame.player().receivedMessages().stream().anyMatch(m -> m.getString().equals("Alex has challenged you to a battle!")));
            Play.clickLabelled("gui.acceptdeny.accept");
            // Alex accepts on his rules screen as it opened.
            BattleQuery.getQuery(this.alex).acceptQuery(this.alex);
            // One tick lets the team selection screen open before the player clicks on it.
            TestGame.tick(1);
            confirmOnClient();
            TeamSelectionRegistry.confirmSelection(this.alex, FIRST_ONLY);
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertNotNull(bc);
            assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null));
            this.alex.f_8906_.m_7026_(Component.m_237113_("Disconnected"));
            // Checked with no tick after the disconnect: the battle must already be over.
            assertTrue(bc.battleEnded);
            assertNull(BattleRegistry.getBattle(TestGame.player()));
        }
        finally
        {
            TestGame.run("endbattle");
            Play.removePokemonEntities();
        }
    }

    /** The player clicks the battle screen at that place, and a frame is drawn. */
    private static void clickAt(double x, double y)
    {
        LocalNetwork.runOnClient(() -> Play.screen().m_6375_(x, y, 0));
        TestGame.tick(1);
    }

    /**
     * Job 38: Alex's Eevee, sent at the player's Pikachu, challenges the player, who accepts at once, before Alex has set
     * the rules: nothing starts yet. Alex sets a level cap of 10 and one Pokémon a side, and accepts; the player is shown
     * those rules and accepts them, and the team selection shows them again. Team selection rejects a team of no
     * Pokémon, the Pikachu above the cap, then Caterpie and Weedle together (the screen says which rule each time); the
     * Caterpie alone goes into the battle.
     */
    @Test
    void levelCapRuleRejectsATeamAboveTheCap()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.set(1, PokemonBuilder.builder().species("caterpie").level(5).build());
        party.set(2, PokemonBuilder.builder().species("weedle").level(5).build());
        this.alex.m_6021_(Play.X - 6, Play.Y, Play.Z);
        try
        {
            PixelmonEntity pikachu = Play.sendOut(StorageProxy.getPartyNow(TestGame.player()).get(0));
            StorageProxy.getPartyNow(this.alex).get(0).getOrSpawnPixelmon(this.alex).m_6710_(pikachu);
            assertTrue(Play.tickUntil(200, () -> Play.screen() instanceof AcceptDenyScreen));
            Play.clickLabelled("gui.acceptdeny.accept");
            // The player accepted before Alex set any rules, so no team selection has started yet.
            assertNull(TeamSelectionRegistry.getTeamSelection(TestGame.player()));
            // What Accept on Alex's rules screen, with 10 typed as the level cap and 1 as the number of Pokémon, sends.
            BattleQuery query = BattleQuery.getQuery(this.alex);
            query.proposeRules(this.alex, new BattleRules().set(BattleRuleRegistry.LEVEL_CAP, 10).set(BattleRuleRegistry.NUM_POKEMON, 1));
            query.acceptQuery(this.alex);
            // Alex's acceptance alone does not start team selection; the player must first accept
            // the new rules.
            assertNull(TeamSelectionRegistry.getTeamSelection(TestGame.player()));
            TestGame.tick(1);
            assertInstanceOf(BattleRulesScreen.class, Play.screen());
            assertTrue(Play.frameText().containsAll(List.of("Level Cap", "10")), Play.frameText()::toString);
            Play.clickLabelled("gui.acceptdeny.accept");

            TeamSelectionRegistry.TeamSelection selection = TeamSelectionRegistry.getTeamSelection(TestGame.player());
            assertNotNull(selection);
            assertTrue(Play.frameText().contains("Level Cap: 10"), Play.frameText()::toString);
            // Alex confirms first, so each of the player's Done clicks below decides whether the
            // battle starts.
            TeamSelectionRegistry.confirmSelection(this.alex, FIRST_ONLY);
            Play.clickLabelled("gui.done");
            // Done with nothing picked is rejected.
            assertTrue(Play.frameText().contains("No Pokémon chosen"), Play.frameText()::toString);
            // The level 20 Pikachu breaks the cap of 10. No battle starts and the same selection
            // stays open.
            confirmOnClient();
            assertNull(BattleRegistry.getBattle(TestGame.player()));
            assertEquals(selection, TeamSelectionRegistry.getTeamSelection(TestGame.player()));
            TestGame.tick(20);
            assertTrue(Play.frameText().contains("Level Cap"), Play.frameText()::toString);
            // The Pikachu is dropped and Caterpie and Weedle are picked, which breaks the
            // one-Pokémon rule.
            for (String label : List.of("1. Pikachu", "Caterpie", "Weedle", "gui.done"))
            {
                Play.clickLabelled(label);
            }
            assertTrue(Play.frameText().contains("Number of Pokémon"), Play.frameText()::toString);
            assertNull(BattleRegistry.getBattle(TestGame.player()));
            // Dropping the Weedle leaves only the Caterpie, which meets both rules.
            Play.clickLabelled("2. Weedle");
            Play.clickLabelled("gui.done");
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertNotNull(bc);
            // Slot 1 holds the Caterpie.
            assertEquals(List.of(party.get(1)), bc.getPlayer(TestGame.player()).getPokemonList());
        }
        finally
        {
            TestGame.run("endbattle");
            Play.removePokemonEntities();
        }
    }
}
