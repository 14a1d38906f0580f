/*
 * After a battle starts, marks as SEEN, in each player's Pokédex, the first Pokémon of every other
 * participant. Each entry goes through the cancellable PokedexEvent.Pre first. Only when Pre is
 * not cancelled is the entry stored, with values read back from Pre, and PokedexEvent.Post posted.
 * UndexableListener vetoes entries this way.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokedexEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PokedexListener {

    /**
     * Throwing here blocks instantiation, since the only handler is static.
     */
    private PokedexListener() {
        throw new UnsupportedOperationException("Static event listeners only");
    }

    @SubscribeEvent
    public static void onBattleStart(BattleStartedEvent.Post event) {

        for (BattleParticipant battleParticipant : event.getBattleController().getPlayers()) {
            ServerPlayer player = (ServerPlayer) battleParticipant.getEntity();
            PlayerPartyStorage party = StorageProxy.getPartyNow(player.m_20148_());

            for (BattleParticipant otherParticipant : event.getBattleController().participants) {
                // Skips the player's own participant, so their own team is not recorded by this
                // loop.
                if (Objects.equals(otherParticipant, battleParticipant)) {
                    continue;
                }
                // Only slot 0 of allPokemon is used, so a participant's other Pokémon are not
                // marked here.
                PixelmonWrapper pix = otherParticipant.allPokemon[0];

                PokedexEvent.Pre preEvent = new PokedexEvent.Pre(player.m_20148_(), pix.pokemon, PokedexRegistrationStatus.SEEN, "battles");
                // post returns true when a handler cancelled the event; in that case the store,
                // the update and the Post event are all skipped.
                if (!Pixelmon.EVENT_BUS.post(preEvent)) {
                    party.playerPokedex.set(preEvent.getPokemon(), preEvent.getNewStatus());
                    party.playerPokedex.update();

                    Pixelmon.EVENT_BUS.post(new PokedexEvent.Post(player.m_20148_(), preEvent.getOldStatus(), preEvent.getPokemon(), preEvent.getNewStatus(), preEvent.getCause()));
                }
            }
        }
    }
}
