/*
 * Listens for EndRaidEvent on the Pixelmon bus and, when the raiders win, fires one interaction
 * per player ally, each carrying the raid's star count.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.raids.EndRaidEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DefeatRaidInteractionEvent extends InteractionEvent
{
    public DefeatRaidInteractionEvent()
    {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onRaidDefeat(EndRaidEvent event)
    {
        // A lost raid produces no interaction at all.
        if (!event.didRaidersWin())
        {
            return;
        }

        // Accomodate multiple players and trigger the event for each of the
        // players
        for (BattleParticipant allyParticipant : event.getAllyParticipants())
        {
            // Non-player allies and players whose getPlayer is null are skipped. With three player
            // allies and one non-player ally, three interactions fire, each with its own freshly
            // built context.
            if (allyParticipant.isPlayer() && allyParticipant.getPlayer() != null)
            {
                InteractionContext context = this.createContext(allyParticipant.getPlayer())
                        .setContext(ContextKeys.STARS, event.getRaid().getStars());
                this.triggerInteraction(context);
            }
        }
    }
}
