/*
 * Opens a dialogue screen for the interacting player with a title and a message taken from this
 * result's settings. handle needs both a player and an NPC in the context and runs both strings
 * through context.replace when it sends the dialogue. If fireCloseEvent is set, it triggers the
 * CLOSE_DIALOGUE interaction with the same context once the screen closes. The codec saves all
 * three settings, and the constructor exposes them as editable text and boolean inputs.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.dialogue.DialogueFactory;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class OpenDialogueInteractionResult extends MutableInteractionResult {

    public static final Codec<OpenDialogueInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    Codec.STRING.fieldOf("title").forGetter(o -> o.title),
                    Codec.STRING.fieldOf("message").forGetter(o -> o.message),
                    Codec.BOOL.optionalFieldOf("fire_close_event", true).forGetter(o -> o.fireCloseEvent)
            )
            .apply(instance, OpenDialogueInteractionResult::new)
    );

    //region Fields
    protected String title;
    protected String message;
    protected boolean fireCloseEvent;

    //endregion

    //region Constructor
    protected OpenDialogueInteractionResult(String title, String message, boolean fireCloseEvent) {
        // The default instance uses random for both strings and fires the close event.
        super(CODEC, () -> new OpenDialogueInteractionResult("random", "random", true));
        this.title = title;
        this.message = message;
        this.fireCloseEvent = fireCloseEvent;
        // Each setter writes its field directly, so an edit takes effect on the next handle call.
        this.variable(InputType.text(title, Component.m_237115_("gui.dialogue.title")), s -> this.title = s);
        this.variable(InputType.text(message, Component.m_237115_("gui.dialogue.description")), s -> this.message = s);
        this.variable(InputType.bool(fireCloseEvent, Component.m_237115_("gui.dialogue.close_event")), s -> this.fireCloseEvent = s);
    }
    //endregion

    //region Builder
    public static OpenDialogueInteractionResult of(String title, String description) {
        return new OpenDialogueInteractionResult(title, description, true);
    }

    public static OpenDialogueInteractionResult of(String title, String description, boolean fireCloseEvent) {
        return new OpenDialogueInteractionResult(title, description, fireCloseEvent);
    }

    /**
     * Builds a dialogue whose closing triggers no interaction event.
     */
    public static OpenDialogueInteractionResult silent(String title, String description) {
        return new OpenDialogueInteractionResult(title, description, false);
    }
    //endregion

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) return;
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        // Both the player and the NPC must be present; if either is missing, nothing is shown.
        if (npc == null) return;

        DialogueFactory
                .builder()
                .title(context.replace(title))
                .description(context.replace(message))
                .onClose(closedScreen -> {
                    // The field is read when the screen closes, so the value held at that moment
                    // decides whether the event fires.
                    if(fireCloseEvent) {
                        PixelmonInteractionEvents.CLOSE_DIALOGUE.triggerInteraction(context);
                    }
                })
                .closeOnEscape()
                .hideInput()
                .sendTo(player);
    }
}
