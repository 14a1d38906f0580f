/*
 * Runs a move tutor for the interacting player. handle first asks the player to pick one party
 * member, then opens a tutor that offers the stored learnable moves to that Pokémon. The flow is
 * asynchronous: the selection consumer runs later, and both tutor handlers capture the original
 * context, so TUTOR_CLOSE and TUTOR_ACCEPT fire with the keys this result was handled with. The
 * move list is saved under "learnable_moves".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.selection.PartySelectionScreen;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.tutor.LearnableMove;
import com.pixelmonmod.pixelmon.api.tutor.TutorFactory;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class TutorInteractionResult extends ImmutableInteractionResult {
    public static final Codec<TutorInteractionResult> CODEC = RecordCodecBuilder.create(i -> i.group(
            LearnableMove.CODEC.listOf().fieldOf("learnable_moves").forGetter(o -> o.learnableMoves))
            .apply(i, TutorInteractionResult::new));
    protected List<LearnableMove> learnableMoves;

    protected TutorInteractionResult(List<LearnableMove> learnableMoves) {
        super(CODEC);
        this.learnableMoves = learnableMoves;
    }

    /**
     * List.of makes an unmodifiable list and throws if any move is null, while the list overload
     * keeps the caller's list as given.
     */
    public static TutorInteractionResult of(LearnableMove... learnableMoves) {
        return new TutorInteractionResult(List.of(learnableMoves));
    }

    public static TutorInteractionResult of(List<LearnableMove> learnableMoves) {
        return new TutorInteractionResult(learnableMoves);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // The NPC may be absent; it is fetched before the player check and handed to the tutor as
        // is.
        NPC npc = context.getNullableContext(ContextKeys.NPC);

        if (player == null) {
            return;
        }

        // The screen allows exactly one pick, lists only party members that are non-null and not
        // eggs, and lets the player exit.
        PartySelectionScreen.builder()
                .title(Component.m_237115_("pixelmon.npc.tutor.title"))
                .text(Component.m_237115_("pixelmon.npc.tutor.text"))
                .selections(1)
                .options(StorageProxy.getPartyNow(player).getTeam(
                        pokemon -> pokemon != null && !pokemon.isEgg()))
                .allowExit()
                .consumer((serverPlayer, selectedPokemon) -> {
                    // An empty selection, such as the player exiting, ends the flow without a
                    // tutor; otherwise the first pick is offered the stored moves, and closing or
                    // accepting fires the matching event with the original context.
                    if (selectedPokemon.isEmpty()) {
                        return;
                    }

                    // Build the tutor
                    TutorFactory.builder()
                            .learnableMoves(this.learnableMoves)
                            .standardTutor()
                            .npc(npc)
                            .pokemon(selectedPokemon.get(0))
                            .closeHandler(closer -> PixelmonInteractionEvents.TUTOR_CLOSE.triggerInteraction(context))
                            .acceptHandler((accepter, pokemon, attack) -> PixelmonInteractionEvents.TUTOR_ACCEPT.triggerInteraction(context))
                            .show(serverPlayer);
                })
                .sendTo(player);
    }
}
