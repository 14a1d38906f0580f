package com.pixelmonmod.pixelmon.api.dialogue.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Event that fires when a player completes/closes a dialogue
 */
public class DialogueEndedEvent extends Event {
    /**
     * The player whose dialogue ended.
     */
    public final ServerPlayer player;

    /**
     * Default constructor for DialogueEndedEvent.
     * @param player The player
     */
    public DialogueEndedEvent(ServerPlayer player) {
        this.player = player;
    }
}
