/*
 * Reports a Pokémon knockout to the NPC interaction system, crediting the player who owns the
 * Pokémon that caused it.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonKnockoutEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class KnockoutPokemonInteractionEvent extends InteractionEvent {

    public KnockoutPokemonInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onKnockOut(PixelmonKnockoutEvent event) {
        PixelmonWrapper source = event.source;
        // Knockouts whose source Pokémon has no player owner have no player to credit, so they are
        // skipped.
        if (source.getPlayerOwner() == null)
            return;

        // The context belongs to the source's owner but carries the knocked-out Pokémon and its
        // entity, not the attacker's.
        InteractionContext context = this.createContext(source.getPlayerOwner())
                .setContext(ContextKeys.POKEMON, event.pokemon.pokemon)
                .setContext(ContextKeys.POKEMON_ENTITY, event.pokemon.entity);
        this.triggerInteraction(context);
    }
}
