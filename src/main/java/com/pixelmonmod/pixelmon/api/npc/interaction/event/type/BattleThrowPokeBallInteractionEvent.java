/*
 * Listens on the Pixelmon bus for CaptureEvent.StartCapture and fires an interaction carrying the
 * thrown ball's item, but only for throws made inside a battle.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BattleThrowPokeBallInteractionEvent extends InteractionEvent
{
    public BattleThrowPokeBallInteractionEvent()
    {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onShrineActivate(CaptureEvent.StartCapture event)
    {
        // A null battleController means the target is not in a battle, so out-of-battle throws
        // produce no interaction.
        if (event.getPokemon().battleController == null) return;

        // ITEM holds the ball type's item rather than the thrown ball itself, so every ball of one
        // type gives the same value.
        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.ITEM, event.getPokeBall().getBallType().getBallItem());
        this.triggerInteraction(context);
    }
}
