/*
 * Fires an interaction for the capturing player on each successful capture posted to the Pixelmon
 * bus.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CapturePokemonInteractionEvent extends InteractionEvent
{
    public CapturePokemonInteractionEvent()
    {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onBattleStarted(CaptureEvent.SuccessfulCapture event)
    {
        // POKEMON is the captured entity's Pokemon, and POKEBALL stores the ball type's getName
        // value, whereas the ball-throw interaction stores the ball's item under ITEM.
        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.POKEMON, event.getPokemon().getPokemon())
                .setContext(ContextKeys.POKEBALL, event.getPokeBall().getBallType().getName());
        this.triggerInteraction(context);
    }
}
