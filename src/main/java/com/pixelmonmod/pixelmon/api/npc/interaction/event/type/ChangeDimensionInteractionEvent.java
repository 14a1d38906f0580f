/*
 * A Forge-bus listener that turns each PlayerChangedDimensionEvent into an interaction for the
 * moving player, recording both dimensions.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ChangeDimensionInteractionEvent extends InteractionEvent
{
    public ChangeDimensionInteractionEvent()
    {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onApricornPick(PlayerEvent.PlayerChangedDimensionEvent event)
    {
        // DIMENSION_FROM and DIMENSION_TO hold the toString of m_135782_ on each dimension key, so
        // consumers compare text rather than keys. Position and level come from the entity as it
        // is when the event fires.
        InteractionContext context = this.createContext(event.getEntity())
                .setContext(ContextKeys.DIMENSION_FROM, event.getFrom().m_135782_().toString())
                .setContext(ContextKeys.DIMENSION_TO, event.getTo().m_135782_().toString());
        this.triggerInteraction(context);
    }
}
