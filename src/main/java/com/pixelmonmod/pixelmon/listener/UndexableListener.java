/*
 * Cancels PokedexEvent.Pre for any Pokémon flagged "undexable". This stops PokedexListener from
 * storing the entry and from posting PokedexEvent.Post. The listener registers itself on
 * Pixelmon.EVENT_BUS when constructed.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokedexEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class UndexableListener {
    public UndexableListener() {
        Pixelmon.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerDexPokemon(PokedexEvent.Pre event) {
        if (!event.getPokemon().hasFlag("undexable")) return;
        event.setCanceled(true);
    }
}
