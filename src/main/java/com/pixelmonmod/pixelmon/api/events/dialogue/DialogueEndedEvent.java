/*
 * Forge event that carries only the server player whose dialogue ended, exposed as a public final
 * field rather than through a getter.
 */
package com.pixelmonmod.pixelmon.api.events.dialogue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class DialogueEndedEvent extends Event {
    public final ServerPlayer player;

    public DialogueEndedEvent(ServerPlayer player){
        this.player = player;
    }
}
