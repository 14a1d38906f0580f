/*
 * Checks on the client that starting a wild battle plays one battle music sound and that the sound
 * stops once the battle is ended with /endbattle. A Forge event-bus listener records every sound
 * the client is asked to play, and the party is cut to a single level-30 Pikachu for the battle.
 * The finally block unregisters the listener and writes the saved party back slot by slot, so a
 * failed assertion leaves neither behind for later tests.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.music;

import static org.junit.jupiter.api.Assertions.*;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.music.PixelmonMusic;
import host.Play;
import host.TestGame;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

class PlayBattleMusicPacketTest
{
    @Test
    void enteringABattlePlaysBattleMusicUntilItEnds() throws Exception
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // The array is cloned before clear() so the saved Pokémon survive the party being emptied;
        // they are put back by index at the end.
        Pokemon[] before = party.getAll().clone();
        party.clear();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(30).build();
        party.set(0, pikachu);
        List<SoundInstance> played = new CopyOnWriteArrayList<>();
        Consumer<PlaySoundEvent> listener = event -> played.add(event.getSound());
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, PlaySoundEvent.class, listener);
        try
        {
            BattleController bc = Play.startWildBattle(pikachu, Play.spawnWild("magikarp lvl:3"));
            // Exactly one sound is expected, so any other sound played while the battle starts
            // would make this fail.
            assertEquals(1, played.size());
            assertEquals("pixelmon:pixelmon.music.battle.default", played.get(0).m_7904_().toString());
            assertTrue(PixelmonMusic.getSoundHandler().m_120403_(played.get(0)));
            TestGame.run("endbattle");
            TestGame.tick(2);
            assertTrue(bc.battleEnded);
            // The music fades out over a second on its own thread, in real time (longer on a loaded machine).
            for (int i = 0; i < 100 && PixelmonMusic.getSoundHandler().m_120403_(played.get(0)); i++)
            {
                Thread.sleep(100);
            }
            // The wait loop ends early as soon as the check turns false, so this fails only if the
            // sound is still playing after about ten seconds (100 waits of 100 ms).
            assertFalse(PixelmonMusic.getSoundHandler().m_120403_(played.get(0)));
        }
        finally
        {
            MinecraftForge.EVENT_BUS.unregister(listener);
            Play.removePokemonEntities();
            for (int i = 0; i < before.length; i++) party.set(i, before[i]);
        }
    }
}
