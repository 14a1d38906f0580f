package com.pixelmonmod.pixelmon.api.dialogue;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.dialogue.event.DialogueChoiceEvent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;

/**
 * An answer the player can pick in a dialogue. Each choice has an id unique on this server; when
 * the player picks it, the handler registered for it in {@link #handleMap} runs.
 */
@Deprecated(forRemoval = true, since = "9.2.7")
public class Choice {
    /**
     * The handlers of the choices each player may pick now, by player and choice id.
     */
    public static final Map<UUID, Map<Integer, Consumer<DialogueChoiceEvent>>> handleMap = Maps.newConcurrentMap();
    /**
     * The choices each player may pick now, by player and choice id; set and dropped with the
     * player's handlers, so a choice no dialogue offers any more is not kept.
     */
    public static final Map<UUID, Map<Integer, Choice>> choiceMap = Maps.newConcurrentMap();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(0);

    public final int choiceID;
    public final String text;
    @Nullable
    public final transient Consumer<DialogueChoiceEvent> handle;

    public Choice(String text, @Nullable Consumer<DialogueChoiceEvent> handle) {
        this(NEXT_ID.getAndIncrement(), text, handle);
    }

    private Choice(int choiceID, String text, @Nullable Consumer<DialogueChoiceEvent> handle) {
        this.choiceID = choiceID;
        this.text = text;
        this.handle = handle;
    }

    /**
     * The choice the player picked, when it is one of theirs.
     */
    @Nullable
    public static Choice getChoice(UUID player, int choiceID) {
        Map<Integer, Consumer<DialogueChoiceEvent>> handlers = handleMap.get(player);
        Map<Integer, Choice> choices = choiceMap.get(player);
        if (handlers == null || !handlers.containsKey(choiceID) || choices == null) {
            return null;
        }
        return choices.get(choiceID);
    }

    public void writeToBytes(FriendlyByteBuf buffer) {
        buffer.writeInt(this.choiceID);
        buffer.m_130070_(this.text);
    }

    /**
     * The client's copy: the text and id, no handler.
     */
    public static Choice readFromBytes(FriendlyByteBuf buffer) {
        return new Choice(buffer.readInt(), buffer.m_130277_(), null);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String text = "";
        private Consumer<DialogueChoiceEvent> handle = null;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setHandle(Consumer<DialogueChoiceEvent> handle) {
            this.handle = handle;
            return this;
        }

        public Choice build() {
            return new Choice(this.text, this.handle);
        }
    }
}
