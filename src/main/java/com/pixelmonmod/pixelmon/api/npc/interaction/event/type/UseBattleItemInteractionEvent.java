/*
 * Starts an NPC interaction when UseBattleItemEvent fires, with a context holding the
 * participant's player and, under ContextKeys.ITEM, the item stack used.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.battles.UseBattleItemEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class UseBattleItemInteractionEvent extends InteractionEvent
{

    public UseBattleItemInteractionEvent() { super(Pixelmon.EVENT_BUS); }

    @SubscribeEvent
    public void onBattleItem(UseBattleItemEvent event)
    {
        // Participants that are not players, and player participants with no player object, are
        // skipped, so createContext is never given a null player.
        if (!event.getParticipant().isPlayer() || event.getParticipant().getPlayer() == null) return;

        InteractionContext context = createContext(event.getParticipant().getPlayer())
                .setContext(ContextKeys.ITEM, event.getStack());
        triggerInteraction(context);
    }

}
