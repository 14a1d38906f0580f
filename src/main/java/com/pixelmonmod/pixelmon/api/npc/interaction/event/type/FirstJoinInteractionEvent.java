/*
 * Triggers an NPC interaction the first time a player logs in. A boolean flag under the key
 * pixelmon_first_join in the player's persistent data records that this has happened.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FirstJoinInteractionEvent extends InteractionEvent {

    public FirstJoinInteractionEvent() {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onStarterSelect(PlayerEvent.PlayerLoggedInEvent event) {

        // If m_128441_ reports the flag key, the player has joined before and nothing fires.
        if (event.getEntity().getPersistentData().m_128441_("pixelmon_first_join"))
            return;

        // The flag is written before the interaction runs, so later logins return early whatever
        // triggerInteraction returns.
        event.getEntity().getPersistentData().m_128379_("pixelmon_first_join", true);
        
        InteractionContext context = this.createContext(event.getEntity());
        if (this.triggerInteraction(context)) {

        }
    }
}
