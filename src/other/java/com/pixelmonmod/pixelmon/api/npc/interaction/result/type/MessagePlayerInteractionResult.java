/*
 * Sends each stored chat component to the interacting player, in list order. The components sit in
 * a mutable list shown for editing as text inputs holding each message's getString(). The callback
 * registered with variable rebuilds the list by passing every edited string through
 * TextHelper.colour, and handle sends whatever the list holds at that time.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.ExpandableListInputType;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;

/**
 * Sends a message to the player in chat.
 */
public class MessagePlayerInteractionResult extends MutableInteractionResult {

    public static final Codec<MessagePlayerInteractionResult> CODEC = RecordCodecBuilder
            .create(instance -> instance.group(ExtraCodecs.f_252442_.listOf().fieldOf("messages").forGetter(o -> o.messages))
                    .apply(instance, MessagePlayerInteractionResult::new));

    protected final List<Component> messages;

    protected MessagePlayerInteractionResult(List<Component> messages) {
        super(CODEC, () -> new MessagePlayerInteractionResult(List.of()));
        // Copied so the edit callback can clear and refill it even when the caller's list is
        // unmodifiable, as with the varargs factory's List.of.
        this.messages = Lists.newArrayList(messages);

        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (Component message : this.messages) {
            inputTypes.add(InputType.text(message.getString(), Component.m_237119_()));
        }

        ExpandableListInputType list = new ExpandableListInputType(inputTypes);
        variable(list, inputs -> {
            this.messages.clear();
            for (InputType<?> inputType : inputs) {
                // Unlike the command results, blank fields are not removed, so every input,
                // including an empty one, becomes one message.
                this.messages.add(TextHelper.colour((String) inputType.value()));
            }
        });
    }

    public static MessagePlayerInteractionResult of(Component... messages) {
        return new MessagePlayerInteractionResult(List.of(messages));
    }

    public static MessagePlayerInteractionResult of(List<Component> commands) {
        return new MessagePlayerInteractionResult(commands);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER_CONTEXT_KEY);
        if (player == null) {
            return;
        }

        for (Component component : this.messages) {
            // One m_213846_ call per component in list order; with no player in the context
            // nothing is sent.
            player.m_213846_(component);
        }
    }

}
