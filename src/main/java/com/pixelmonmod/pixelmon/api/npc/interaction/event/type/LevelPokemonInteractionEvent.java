/*
 * Forwards each completed level-up of a player's Pokémon to the NPC interaction system, placing
 * the Pokémon under POKEMON.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.LevelUpEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LevelPokemonInteractionEvent extends InteractionEvent {

    public LevelPokemonInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onLevel(LevelUpEvent.Post event) {
        // Level-ups for which getPlayer returns null trigger nothing.
        if (event.getPlayer() == null)
            return;

        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.POKEMON, event.getPokemon());
        this.triggerInteraction(context);
    }
}
