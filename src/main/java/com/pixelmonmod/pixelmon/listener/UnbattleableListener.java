/*
 * Cancels a battle at start when any wild participant on either team controls a Pokémon flagged
 * "unbattleable". Participants that are not WildPixelmonParticipant are not checked.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class UnbattleableListener {
    public UnbattleableListener() {
        // Registration happens on construction, so creating an instance is what activates the
        // handler.
        Pixelmon.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onBattleStart(BattleStartedEvent event) {
        for (BattleParticipant battleParticipant : event.getTeamOne()) {
            // A true result means the event is already cancelled, so the remaining participants
            // are not checked.
            if (this.checkParticipant(event, battleParticipant)) return;
        }
        for (BattleParticipant battleParticipant : event.getTeamTwo()) {
            if (this.checkParticipant(event, battleParticipant)) return;
        }
    }

    /**
     * Returns true only after cancelling the event; false means this participant gives no reason
     * to cancel.
     */
    private boolean checkParticipant(BattleStartedEvent event, BattleParticipant participant) {
        if (!(participant instanceof WildPixelmonParticipant)) return false;
        for (PixelmonWrapper pixelmonWrapper : participant.controlledPokemon) {
            if (pixelmonWrapper.pokemon.hasFlag("unbattleable")) {
                event.setCanceled(true);
                return true;
            }
        }
        return false;
    }
}
