/*
 * Interaction result that shows the interacting player a professor dialogue stored with it under
 * "dialogue". Handling starts a builder from the stored dialogue, attaches a close handler and
 * shows it. Closing the dialogue then fires CLOSE_DIALOGUE with the context this result was
 * handled with, so further interactions can chain off that event.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogue;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;

import net.minecraft.server.level.ServerPlayer;

public class OpenProfessorDialogueInteractionResult extends ImmutableInteractionResult {
    /**
     * The whole dialogue is read and written through ProfessorDialogue.CODEC under the "dialogue"
     * key.
     */
    public static final Codec<OpenProfessorDialogueInteractionResult> CODEC = RecordCodecBuilder.create(i -> i.group(
            ProfessorDialogue.CODEC.fieldOf("dialogue").forGetter(o -> o.dialogue))
            .apply(i, OpenProfessorDialogueInteractionResult::new));
    protected ProfessorDialogue dialogue;

    protected OpenProfessorDialogueInteractionResult(ProfessorDialogue dialogue) {
        super(CODEC);
        this.dialogue = dialogue;
    }

    public static OpenProfessorDialogueInteractionResult of(ProfessorDialogue dialogue) {
        return new OpenProfessorDialogueInteractionResult(dialogue);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);

        // Without a player there is nobody to show the dialogue to, so nothing is built.
        if (player == null) {
            return;
        }

        // The close handler ignores the player it receives and reuses the captured context, so
        // event listeners see the original keys.
        ProfessorDialogue.builder(this.dialogue)
                .closeHandler(serverPlayer -> PixelmonInteractionEvents.CLOSE_DIALOGUE.triggerInteraction(context))
                .buildAndShow(player);
    }
}
