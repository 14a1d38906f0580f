/*
 * Triggers an NPC interaction on every player login, with a context holding only the player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class JoinInteractionEvent extends InteractionEvent {

    public JoinInteractionEvent() {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Unlike the first-join handler, no persistent flag is checked, so this fires on each
        // login.
        InteractionContext context = this.createContext(event.getEntity());
        if (this.triggerInteraction(context)) {

        }
    }
}
