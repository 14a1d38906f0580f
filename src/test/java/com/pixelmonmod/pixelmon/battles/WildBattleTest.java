package com.pixelmonmod.pixelmon.battles;

import static host.Play.click;
import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.screen;
import static host.Play.spawnWild;
import static host.Play.startWildBattle;
import static host.Play.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.PartyFaintRespawnEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.rules.PixelmonGameRules;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.ItemDropsScreen;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import com.pixelmonmod.pixelmon.client.gui.faint.FaintScreen;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WildBattleTest
{
    private PlayerPartyStorage party;
    private Pokemon[] before;

    @BeforeEach
    void clearParty()
    {
        this.party = StorageProxy.getPartyNow(TestGame.player());
        this.before = this.party.getAll().clone();
        this.party.clear();
    }

    @AfterEach
    void restoreParty()
    {
        BattleController bc = BattleRegistry.getBattle(TestGame.player());
        if (bc != null)
        {
            bc.endBattle();
        }
        Play.removePokemonEntities();
        for (int i = 0; i < this.before.length; i++)
        {
            this.party.set(i, this.before[i]);
        }
    }

    /**
     * Jobs 32/42: a wild battle from the action key on a wild Caterpie, a move chosen on the battle screen each turn,
     * ended by a faint; the XP brings a level-up whose new move (Thunderbolt at 36) is offered on the replace-move screen,
     * and the Caterpie's drops come on the drop screen after the answer.
     */
    @Test
    void wildBattleRunsToTheEndAndGivesExperience()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(35)
            .moves(AttackRegistry.DISCHARGE, AttackRegistry.AGILITY, AttackRegistry.FEINT, AttackRegistry.IRON_TAIL).build();
        pikachu.setExperience(pikachu.getPokemonLevelContainer().getExpToNextLevel() - 1);
        this.party.set(0, pikachu);
        PixelmonEntity caterpie = spawnWild("caterpie lvl:3");
        AtomicReference<BattleEndEvent> end = new AtomicReference<>();
        Consumer<BattleEndEvent> listener = end::set;
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, BattleEndEvent.class, listener);
        try
        {
            BattleController bc = startWildBattle(pikachu, caterpie);
            for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
            {
                clickLabelled("gui.mainmenu.fight");
                click(0);
                tickUntil(20, () -> bc.battleEnded || find("gui.mainmenu.fight") != null);
            }
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
        }
        assertEquals(BattleResults.VICTORY, end.get().getResult(TestGame.player()).orElse(null));
        assertTrue(caterpie.getPokemon().isFainted());
        assertTrue(caterpie.m_213877_(), "the fainted wild Caterpie left standing");
        assertEquals(36, pikachu.getPokemonLevel());
        assertEquals(4, pikachu.getMoveset().size());
        assertTrue(tickUntil(10, () -> screen() instanceof ReplaceMoveScreen));
        clickLabelled("replaceattack.dontlearn");
        assertTrue(screen() instanceof ItemDropsScreen, () -> "screen " + screen());
        clickLabelled("gui.guiItemDrops.takeAll");
    }

    /** A beaten wild Caterpie drops its Silver Powder (data/pixelmon/drops): the drop screen follows the battle screen, and Take All puts it in the inventory. */
    @Test
    void beatenWildPokemonDropsItsItems()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build();
        this.party.set(0, pikachu);
        BattleController bc = startWildBattle(pikachu, spawnWild("caterpie lvl:2"));
        int before = countSilverPowder();
        for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
        {
            clickLabelled("gui.mainmenu.fight");
            click(0);
            tickUntil(20, () -> bc.battleEnded || find("gui.mainmenu.fight") != null);
        }
        assertTrue(tickUntil(40, () -> screen() instanceof ItemDropsScreen), () -> "screen " + screen());
        clickLabelled("gui.guiItemDrops.takeAll");
        int got = countSilverPowder() - before;
        assertTrue(got >= 1 && got <= 2, "took " + got);
    }

    private static int countSilverPowder()
    {
        Item powder = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "silver_powder"));
        return TestGame.player().m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == powder).mapToInt(s -> s.m_41613_()).sum();
    }

    /** A lost wild battle: the player's Magikarp, with Splash alone against a level-30 Rattata, faints and is taken back. */
    @Test
    void lostBattleLeavesNoFaintedPokemonOut()
    {
        Pokemon magikarp = PokemonBuilder.builder().species("magikarp").level(5).moves(AttackRegistry.SPLASH).build();
        this.party.set(0, magikarp);
        BattleController bc = startWildBattle(magikarp, spawnWild("rattata lvl:30"));
        PixelmonEntity own = magikarp.getPixelmonEntity().orElseThrow();
        for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
        {
            clickLabelled("gui.mainmenu.fight");
            click(0);
            tickUntil(20, () -> bc.battleEnded || find("gui.mainmenu.fight") != null);
        }
        assertTrue(magikarp.isFainted());
        assertTrue(own.m_213877_(), "left at " + own.m_20182_());
        assertFalse(magikarp.getPixelmonEntity().isPresent());
    }

    /**
     * With the partyFaintRespawn rule the player faints with the whole party: the faint screen shows, and its Respawn
     * (open after 20 ticks) brings the player back with the party healed, posting PartyFaintRespawnEvent Pre and Post.
     */
    @Test
    void aWholePartyFaintShowsTheFaintScreenAndRespawnHealsTheParty()
    {
        GameRules.BooleanValue rule = Play.level().m_46469_().m_46170_(PixelmonGameRules.PARTY_FAINT_RESPAWN);
        rule.m_46246_(true, null);
        List<Object> events = new ArrayList<>();
        Consumer<PartyFaintRespawnEvent.Pre> pre = events::add;
        Consumer<PartyFaintRespawnEvent.Post> post = events::add;
        Pixelmon.EVENT_BUS.addListener(PartyFaintRespawnEvent.Pre.class, pre);
        Pixelmon.EVENT_BUS.addListener(PartyFaintRespawnEvent.Post.class, post);
        try
        {
            Pokemon magikarp = PokemonBuilder.builder().species("magikarp").level(5).moves(AttackRegistry.SPLASH).build();
            this.party.set(0, magikarp);
            BattleController bc = startWildBattle(magikarp, spawnWild("rattata lvl:30"));
            for (int turn = 0; turn < 10 && !bc.battleEnded; turn++)
            {
                clickLabelled("gui.mainmenu.fight");
                click(0);
                tickUntil(20, () -> bc.battleEnded || find("gui.mainmenu.fight") != null);
            }
            assertTrue(tickUntil(5, () -> screen() instanceof FaintScreen), () -> "screen " + screen());
            assertTrue(TestGame.player().m_21224_());
            assertEquals(1, events.size());
            TestGame.tick(20);
            clickLabelled("deathScreen.respawn");
            TestGame.tick(1);

            assertFalse(TestGame.player().m_21224_());
            assertEquals(null, screen());
            assertFalse(magikarp.isFainted());
            assertTrue(events.get(1) instanceof PartyFaintRespawnEvent.Post);
        }
        finally
        {
            rule.m_46246_(false, null);
            Pixelmon.EVENT_BUS.unregister(pre);
            Pixelmon.EVENT_BUS.unregister(post);
            TestGame.player().m_21153_(TestGame.player().m_21233_());
        }
    }

    /** /freeze holds every battle still (BattleTickHandler skips them): the chosen move waits until it is toggled off. */
    @Test
    void freezeHoldsBattles()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(5).moves(AttackRegistry.THUNDER_SHOCK).build();
        this.party.set(0, pikachu);
        PixelmonEntity magikarp = spawnWild("magikarp lvl:3");
        startWildBattle(pikachu, magikarp);
        int health = magikarp.getPokemon().getHealth();
        try
        {
            TestGame.run("freeze");
            clickLabelled("gui.mainmenu.fight");
            click(0);
            TestGame.tick(5);
            assertEquals(health, magikarp.getPokemon().getHealth());
        }
        finally
        {
            TestGame.run("freeze");
        }
        assertTrue(tickUntil(5, () -> magikarp.getPokemon().getHealth() < health));
    }
}
