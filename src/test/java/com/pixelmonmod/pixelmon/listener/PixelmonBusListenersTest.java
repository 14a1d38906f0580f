/*
 * Registers listeners on Pixelmon.EVENT_BUS, as a subscriber object and as a bare Consumer, and
 * checks that cancelling an event stops what the mod would otherwise do: a pokegive, a faint.
 * Another test checks that a battle with a wild Pokémon spawned unbattleable is called off, and
 * the last checks that a Pokémon sent out and called back credits the owner's walk once. Each test
 * starts with TestGame.session() and undoes its listener or party changes in finally, since the
 * player, party and bus are shared by every test.
 */
package com.pixelmonmod.pixelmon.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonFaintEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.BlocksWalkedOutsideBallStats;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.Test;

/** Jobs 82 and 88: listeners on the Pixelmon bus, as the mod's own and another mod's. */
class PixelmonBusListenersTest
{
    public static class RefuseEveryPokemon
    {
        /**
         * Left package-visible so the test can read it; one pokegive must raise it to exactly 1.
         */
        int refused;

        @SubscribeEvent
        public void onReceived(PokemonReceivedEvent event)
        {
            this.refused++;
            // Cancelling the received event keeps the Pokémon out of the party.
            event.setCanceled(true);
        }
    }

    @Test
    void anotherModsListenerCancelsAPokegive()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // Party size before, to show the refused pokegive added nothing.
        int count = party.countAll();
        RefuseEveryPokemon listener = new RefuseEveryPokemon();
        Pixelmon.EVENT_BUS.register(listener);
        try
        {
            // The command's chat output must be empty when the event is cancelled.
            assertEquals(List.of(), TestGame.run("pokegive Player pikachu"));
            assertEquals(1, listener.refused);
            assertEquals(count, party.countAll());
        }
        finally
        {
            // Unregistered in finally; left registered, it would refuse every later pokegive in
            // the run.
            Pixelmon.EVENT_BUS.unregister(listener);
        }
    }

    /** The action key on a wild Pokémon spawned unbattleable: the battle its sent-out Pokémon starts is called off. */
    @Test
    void anUnbattleableWildPokemonCancelsTheBattle()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // clone copies the slot array, so the party changes below do not alter the saved copy.
        Pokemon[] before = party.getAll().clone();
        party.clear();
        // A level 60 Mewtwo alone in the party, far above the level 3 Magikarp.
        Pokemon mewtwo = PokemonBuilder.builder().species("mewtwo").level(60).build();
        party.set(0, mewtwo);
        try
        {
            // Mewtwo is sent out at the wild Magikarp, which was spawned with the unbattleable
            // flag.
            PixelmonEntity own = Play.sendAt(mewtwo, Play.spawnWild("magikarp lvl:3 unbattleable"));
            // The result is asserted, so a target still held after 200 ticks fails the test.
            assertTrue(Play.tickUntil(200, () -> own.m_5448_() == null));
            // Two more ticks so any battle registered would show in BattleRegistry.
            TestGame.tick(2);
            assertNull(BattleRegistry.getBattle(TestGame.player()));
        }
        finally
        {
            Play.removePokemonEntities();
            // Puts back every saved slot, nulls included, so the party is exactly as before.
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /** The player knocks out their own sent-out Pokémon at 1 HP: a cancelled faint keeps it out, else it faints and is retrieved. */
    @Test
    void aCancelledFaintKeepsAHitPokemonOut()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        Pokemon[] before = party.getAll().clone();
        party.clear();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(5).build();
        party.set(0, pikachu);
        // Kept in a variable because unregister needs the same instance addListener was given.
        Consumer<PixelmonFaintEvent.Pre> cancel = event -> event.setCanceled(true);
        Pixelmon.EVENT_BUS.addListener(PixelmonFaintEvent.Pre.class, cancel);
        try
        {
            PixelmonEntity own = Play.sendOut(pikachu);
            // At 1 HP a single hit is enough to faint it.
            own.m_21153_(1.0F);
            Play.aimAt(own);
            Play.attack();
            // With the faint cancelled, the entity is still alive and the Pokémon keeps exactly 1
            // health.
            assertTrue(own.m_6084_() && pikachu.getHealth() == 1, "health " + pikachu.getHealth());
            // Unregistered mid-test so the second hit takes the normal faint path.
            Pixelmon.EVENT_BUS.unregister(cancel);
            Play.attack();
            // Now it faints and its entity is gone, retrieved.
            assertTrue(pikachu.isFainted() && own.m_213877_());
        }
        finally
        {
            // Also here so the listener is gone even when an assertion failed before the first
            // unregister.
            Pixelmon.EVENT_BUS.unregister(cancel);
            Play.removePokemonEntities();
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /** A Pawmo (it evolves after 1000 blocks walked out of its ball) sent out and called back: the owner's walk in between counts once. */
    @Test
    void aPokemonCalledBackCountsTheBlocksWalkedWhileItWasOutOnce()
    {
        TestGame.session();
        Pokemon[] before = TestGame.clearParty();
        try
        {
            TestGame.run("pokegive Player pawmo lvl:20");
            Pokemon pawmo = StorageProxy.getPartyNow(TestGame.player()).get(0);
            // Pawmo's extra stats hold the start walk distance the expected count is measured
            // from.
            BlocksWalkedOutsideBallStats stats = (BlocksWalkedOutsideBallStats) pawmo.getExtraStats();
            Play.sendOut(pawmo);
            Play.walk(Play.X + 12, Play.Z);
            // Read before the recall: the owner's f_19787_ minus the stored start distance is the
            // walk the stats must credit.
            int walked = (int) (TestGame.player().f_19787_ - stats.getPlayerStartWalkDistance());
            // Pressing the send-out key while it is out calls it back, which is when the walk is
            // counted.
            Play.press(Play.SEND_OUT_KEY);
            assertTrue(pawmo.getPixelmonEntity().isEmpty());
            assertTrue(walked > 0);
            // Equal, not greater: the walk is counted once, not again on recall.
            assertEquals(walked, stats.getBlocksWalked());
        }
        finally
        {
            TestGame.restoreParty(before);
        }
    }
}
