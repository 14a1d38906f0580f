/*
 * Sends a list of chat messages to the interacting player. The messages are kept in a mutable copy
 * that the codec saves under messages and that an expandable list editor shows as text rows. When
 * edited values come back, the list is rebuilt from them, and handle sends whatever it holds at
 * the time of the interaction.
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
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;

public class MessagePlayerInteractionResult extends MutableInteractionResult {
    public static final Codec<MessagePlayerInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    ExtraCodecs.f_252442_.listOf().fieldOf("messages").forGetter(o -> o.messages)
            )
            .apply(instance, (Function<List<Component>, MessagePlayerInteractionResult>) MessagePlayerInteractionResult::new)
    );

    protected final List<Component> messages;

    protected MessagePlayerInteractionResult(List<Component> messages) {
        super(CODEC, () -> new MessagePlayerInteractionResult(List.of()));
        // Copied into a mutable list because the editor callback clears and refills it, which the
        // List.of values from the factories would not allow.
        this.messages = Lists.newArrayList(messages);

        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (Component message : this.messages) {
            // Each row starts from the message's plain string and has an empty label.
            inputTypes.add(InputType.text(message.getString(), Component.m_237119_()));
        }

        ExpandableListInputType list = new ExpandableListInputType(inputTypes);

        // Edited rows replace all messages in row order, and each string passes through
        // TextHelper.colour before it is stored; an empty row list leaves no messages.
        variable(list, (values) -> {
            this.messages.clear();
            for (InputType<?> inputType : values) {
                this.messages.add(TextHelper.colour((String)inputType.value()));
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
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) return;
        // Messages go out one per chat line in list order, and an empty list sends nothing.
        for (Component message : this.messages) {
            player.m_213846_(message);
        }
    }
}
