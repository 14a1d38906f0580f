/*
 * Cancels both normal capture starts and raid capture starts when the targeted Pokémon reports
 * isUncatchable, and registers itself on Pixelmon.EVENT_BUS when constructed.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class UncatchableListener {

    public UncatchableListener() {
        Pixelmon.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onBattleStart(CaptureEvent.StartCapture event) {
        if(event.getPokemon().isUncatchable())
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void onBattleStart(CaptureEvent.StartRaidCapture event) {
        // Raid captures read the Pokémon from getRaidPokemon but apply the same isUncatchable
        // check.
        if(event.getRaidPokemon().isUncatchable())
            event.setCanceled(true);
    }
}
