/*
 * Forwards Pokémon item drops to the NPC interaction system, one interaction per dropped item.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.DropEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DroppedItem;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PokemonDropItemInteractionEvent extends InteractionEvent{

    public PokemonDropItemInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onPokemonDrop(DropEvent event) {
        // Each DroppedItem gets a separate context with its item under ITEM. A list of three drops
        // calls triggerInteraction three times, and an empty list calls it zero times.
        for (DroppedItem drop : event.getDrops()) {
            InteractionContext context = this.createContext(event.player)
                    .setContext(ContextKeys.ITEM, drop.item);
            this.triggerInteraction(context);
        }
    }
}
