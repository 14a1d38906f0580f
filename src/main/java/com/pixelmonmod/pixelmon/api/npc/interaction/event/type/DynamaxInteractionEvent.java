/*
 * On the Pixelmon bus, fires an interaction for the player owner when a Pokemon dynamaxes in
 * battle, carrying that Pokemon.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.DynamaxEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DynamaxInteractionEvent extends InteractionEvent
{
    public DynamaxInteractionEvent()
    {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onDynamax(DynamaxEvent.BattleEvolve event)
    {
        // Nothing fires when getPlayerOwner returns null or when the event is flagged gigantamax,
        // so only a plain dynamax with a player owner counts. Both checks run before
        // createContext, which needs a non-null entity.
        if (event.pw.getPlayerOwner() == null || event.gigantamax)
        {
            return;
        }
        InteractionContext context = this.createContext(event.pw.getPlayerOwner())
                .setContext(ContextKeys.POKEMON, event.pw.pokemon);
        this.triggerInteraction(context);
    }
}
