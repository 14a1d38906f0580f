package com.pixelmonmod.pixelmon.battles.attacks;

import java.util.UUID;

/**
 * Base of the battle messages that the client plays one after another (HP changes, statuses,
 * switching out): the kind of message and the Pokémon it is about.
 */
public abstract class BattleMessageBase {
    public MessageType messageType;
    public UUID pokemonUUID;
    /** The message has been played. */
    public boolean hasProcessed = false;

    /**
     * Subclasses set messageType and pokemonUUID themselves; this constructor leaves both null.
     */
    protected BattleMessageBase() {
    }

    /** Plays the message on the client. */
    public abstract void process();
}
