/*
 * Turns a player's Mega Evolution into an NPC interaction carrying the evolved Pokémon under
 * POKEMON.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.MegaEvolutionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MegaEvolveInteractionEvent extends InteractionEvent {

    public MegaEvolveInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onShrineActivate(MegaEvolutionEvent event) {
        // Events with no player are dropped. So are events flagged as Ultra Burst, which arrive
        // through the same MegaEvolutionEvent.
        if (event.getPlayer() == null || event.isUltraBurst())
            return;

        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.POKEMON, event.getPokemon());
        this.triggerInteraction(context);
    }
}
