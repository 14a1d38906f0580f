/*
 * Turns a Gigantamax battle evolution into an NPC interaction for the Pokémon's owning player,
 * passing the battle Pokémon under POKEMON.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.DynamaxEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GigantamaxInteractionEvent extends InteractionEvent {
    public GigantamaxInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onDynamax(DynamaxEvent.BattleEvolve event) {
        // Pokémon with no player owner are ignored, and so are Dynamax evolutions whose gigantamax
        // flag is false.
        if (event.pw.getPlayerOwner() == null || !event.gigantamax)
            return;

        // getPlayerOwner is called again here; the check above ensures it returned non-null.
        InteractionContext context = this.createContext(event.pw.getPlayerOwner())
                .setContext(ContextKeys.POKEMON, event.pw.pokemon);
        this.triggerInteraction(context);
    }
}
