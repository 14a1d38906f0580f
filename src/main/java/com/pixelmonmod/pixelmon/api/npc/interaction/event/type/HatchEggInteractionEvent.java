/*
 * Passes each hatched egg to the NPC interaction system once hatching has finished. The context is
 * keyed to the player and carries the hatched Pokémon under POKEMON.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.EggHatchEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HatchEggInteractionEvent extends InteractionEvent {

    public HatchEggInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onShrineActivate(EggHatchEvent.Post event) {
        // Hatches with no player attached produce no interaction, since the context is built
        // around the player.
        if (event.getPlayer() == null)
            return;

        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.POKEMON, event.getPokemon());
        this.triggerInteraction(context);
    }
}
