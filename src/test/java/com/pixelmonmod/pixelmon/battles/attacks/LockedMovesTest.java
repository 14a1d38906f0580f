package com.pixelmonmod.pixelmon.battles.attacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import host.Play;
import host.TestGame;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Moves that bind their user for more than one turn, and the choices beside them, in a double battle against another player (Alex) played on the battle screen. */
class LockedMovesTest
{
    private Pokemon[] before;
    private ServerPlayer alex;
    /** The move of Alex's lead Snorlax. */
    private RegistryValue<ImmutableAttack> alexLeadMove = AttackRegistry.SPLASH;

    @BeforeEach
    void addOpponent()
    {
        this.before = TestGame.clearParty();
        ServerPlayer player = TestGame.player();
        // Each test gets a new random UUID, so Alex is never the same profile as in an earlier
        // test.
        this.alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_20194_().m_6846_().placeNewPlayer(null, this.alex);
    }

    @AfterEach
    void removeOpponent()
    {
        TestGame.run("endbattle");
        assertTrue(Play.tickUntil(100, () -> Play.screen() == null));
        // Alex leaves only after the battle has ended and the screen has closed.
        TestGame.player().m_20194_().m_6846_().m_11286_(this.alex);
        Play.removePokemonEntities();
        TestGame.restoreParty(this.before);
    }

    /** The move at that place on the Fight menu of the Pokémon the screen asks about, aimed at the first foe when the screen asks for a target. */
    private static void fight(int move)
    {
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
        Play.clickLabelled("gui.mainmenu.fight");
        Play.click(move);
        // The target prompt appears only for moves that need one. The pointer is placed and a tick
        // passes before the click, which runs on the client thread at 120 back from f_96543_ and
        // 15 down.
        if (Play.frameText().stream().anyMatch(line -> line.startsWith("Choose a target")))
        {
            double x = Play.screen().f_96543_ - 120, y = 15;
            Play.mouseAt(x, y);
            TestGame.tick(1);
            LocalNetwork.runOnClient(() -> Play.screen().m_6375_(x, y, 0));
            TestGame.tick(1);
        }
    }

    private static List<String> log()
    {
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }

    private static long count(String text)
    {
        return log().stream().filter(line -> line.equals(text)).count();
    }

    /** A double battle of the player's Pokémon (the first two lead) against Alex's two Snorlax (the second splashes). */
    private BattleController start(Pokemon... mine)
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // The given Pokémon fill slots 0, 1, … in order, so the first two are the ones that lead.
        for (int i = 0; i < mine.length; i++)
        {
            party.set(i, mine[i]);
        }
        PlayerPartyStorage alexParty = StorageProxy.getPartyNow(this.alex);
        alexParty.set(0, PokemonBuilder.builder().species("snorlax").level(100).moves(this.alexLeadMove).build());
        alexParty.set(1, PokemonBuilder.builder().species("snorlax").level(100).moves(AttackRegistry.SPLASH).build());
        TeamSelectionRegistry.builder().members(party, alexParty).rules(new BattleRules().set(BattleRuleRegistry.BATTLE_TYPE, BattleType.DOUBLE)).start();
        // This waits for the team-selection screen. The wait is not asserted, and a missing label
        // will fail the clicks below instead.
        Play.tickUntil(5, () -> Play.find(mine[0].getSpecies().getLocalizedName()) != null);
        for (Pokemon pokemon : mine)
        {
            Play.clickLabelled(pokemon.getSpecies().getLocalizedName());
        }
        Play.clickLabelled("gui.done");
        // Alex sends slots 0 and 1, and -1 marks the four unused places.
        TeamSelectionRegistry.confirmSelection(this.alex, new int[]{0, 1, -1, -1, -1, -1});
        return BattleRegistry.getBattle(TestGame.player());
    }

    /** The turn is played once Alex has chosen too. */
    private void playTurn(BattleController bc)
    {
        // The turn is played only once both sides have chosen, so Alex must choose after the
        // player's clicks. The turn number is then read to detect when the turn has been played.
        bc.getPlayer(this.alex).chooseForPlayer();
        int played = bc.battleTurn;
        assertTrue(Play.tickUntil(40, () -> bc.battleTurn > played), log()::toString);
    }

    /**
     * The Dragonite rampaging with Outrage goes on with it the next turn with no menu of its own (as in a single
     * battle), beside the Pikachu, whose Growl clicked each turn is used.
     */
    @Test
    void aRampagingPokemonKeepsItsMoveBesideAFreeOne()
    {
        BattleController bc = this.start(PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.GROWL).build(),
                PokemonBuilder.builder().species("dragonite").level(50).moves(AttackRegistry.OUTRAGE, AttackRegistry.TACKLE).build());
        fight(0);
        // There is one call per lead Pokémon: Pikachu, then Dragonite.
        fight(0);
        this.playTurn(bc);
        // the menu asks only for the Pikachu
        fight(0);
        this.playTurn(bc);
        // That is two Outrages in two turns, with Tackle never chosen, because Dragonite got no
        // menu on the second turn.
        assertEquals(2, count("Dragonite used Outrage!"), log()::toString);
        assertEquals(0, count("Dragonite used Tackle!"), log()::toString);
        assertEquals(2, count("Pikachu used Growl!"), log()::toString);
    }

    /** Razor Wind charges once on the first turn and hits both foes on the second. */
    @Test
    void razorWindChargesOnceAndHitsBothFoes()
    {
        BattleController bc = this.start(PokemonBuilder.builder().species("pidgeot").level(50).moves(AttackRegistry.RAZOR_WIND).build(),
                PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.GROWL).build());
        fight(0);
        fight(0);
        this.playTurn(bc);
        List<PixelmonWrapper> foes = bc.getPlayer(this.alex).controlledPokemon;
        // Full health on both foes after the first turn shows that the first turn was only the
        // charge.
        assertTrue(foes.stream().allMatch(foe -> foe.getHealth() == foe.getMaxHealth()), log()::toString);
        fight(0);
        this.playTurn(bc);
        assertTrue(foes.stream().allMatch(foe -> foe.getHealth() < foe.getMaxHealth()), log()::toString);
        assertEquals(1, count("Pidgeot whipped up a whirlwind!"), log()::toString);
    }

    /** The Bulbasaur rooted by Ingrain, second in a double battle, finds its Pokémon button greyed, as in a single battle, beside the free Pikachu. */
    @Test
    void aRootedPokemonCannotSwitchBesideAFreeOne()
    {
        BattleController bc = this.start(PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.GROWL).build(),
                PokemonBuilder.builder().species("bulbasaur").level(50).moves(AttackRegistry.INGRAIN).build(),
                PokemonBuilder.builder().species("rattata").level(50).moves(AttackRegistry.GROWL).build());
        fight(0);
        fight(0);
        this.playTurn(bc);
        // the Pikachu's menu: the Pokémon button is active (the Rattata waits)
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.pokemon") != null), Play.labels()::toString);
        fight(0);
        // the Bulbasaur's: it is there, greyed
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
        // A greyed button still shows its text "Pokémon", but it is not found by its key.
        assertTrue(Play.labels().contains("Pokémon") && Play.find("gui.mainmenu.pokemon") == null, log()::toString);
    }

    /** The Pikachu's turn goes to a Potion from the Bag for its hurt ally, whose own Growl is used as well. */
    @Test
    void aPotionForTheAllyIsTheTurnOfThePokemonThatChoseIt()
    {
        TestGame.run("give Player pixelmon:potion 1");
        Pokemon bulbasaur = PokemonBuilder.builder().species("bulbasaur").level(50).moves(AttackRegistry.GROWL).build();
        bulbasaur.setHealth(10);
        BattleController bc = this.start(PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.GROWL).build(), bulbasaur);
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.bag") != null), Play.labels()::toString);
        Play.clickLabelled("gui.mainmenu.bag");
        assertTrue(Play.tickUntil(20, () -> Play.labels().contains("Potion x1")), Play.labels()::toString);
        Play.click(Play.labels().indexOf("Potion x1"));
        Play.clickLabelled("Bulbasaur");
        // The Potion took the Pikachu's turn, so this menu is the Bulbasaur's.
        fight(0);
        this.playTurn(bc);
        assertEquals(1, count("Player used Potion on Bulbasaur!"), log()::toString);
        assertEquals(1, count("Bulbasaur used Growl!"), log()::toString);
    }

    /** Alex's Earthquake knocks out both Magikarp with one Pokémon left: the Pikachu clicked comes in, and the next turn's menu opens. */
    @Test
    void twoFaintedAtOnceWithOneLeftAskForOneReplacement()
    {
        this.alexLeadMove = AttackRegistry.EARTHQUAKE;
        // Level-1 Magikarp are knocked out by the level-100 Earthquake, which leaves the Pikachu
        // as the only replacement.
        BattleController bc = this.start(PokemonBuilder.builder().species("magikarp").level(1).moves(AttackRegistry.SPLASH).build(),
                PokemonBuilder.builder().species("magikarp").level(1).moves(AttackRegistry.SPLASH).build(),
                PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.GROWL).build());
        fight(0);
        fight(0);
        // This is not playTurn: what follows is the replacement prompt, not a turn count.
        bc.getPlayer(this.alex).chooseForPlayer();
        assertTrue(Play.tickUntil(40, () -> Play.find("Pikachu") != null), Play.labels()::toString);
        Play.clickLabelled("Pikachu");
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
    }
}
