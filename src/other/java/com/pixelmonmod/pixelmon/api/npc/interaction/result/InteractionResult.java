package com.pixelmonmod.pixelmon.api.npc.interaction.result;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.EmptyInteractionResult;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.ResultData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.function.Supplier;

import org.jetbrains.annotations.ApiStatus;

/**
 * Represents a result that occurs as a result of an interaction with an NPC. A
 * few examples would be saying a message to the player and healing the
 * player's party.
 */
public interface InteractionResult {

    /**
     * Serialization dispatches on the registered result type, so each result's own codec() decides
     * which type entry is written and read back.
     */
    Codec<InteractionResult> CODEC = PixelmonRegistry.getInteractionResultTypes()
            .getCodec()
            .dispatch(result -> new InteractionResultType<>(result.codec()), InteractionResultType::codec);

    /**
     * @return The codec used to serialize this result.
     */
    Codec<? extends InteractionResult> codec();

    /**
     * What should happen to the context when this result is ran?
     * 
     * @param context The context.
     */
    void handle(InteractionContext context);

    /**
     * @param data The result data with settings.
     * @return Fills this interaction result with settings/client-provided data.
     */
    default InteractionResult fill(ResultData data) {
        return this;
    }

    /**
     * Inputs that this result takes arguments for as server/client-side
     * settings.
     */
    default List<InputType<?>> inputTypes() {
        return List.of();
    }

    @ApiStatus.Internal
    static InteractionResult from(ResultData data) {
        // The empty id is matched case-insensitively and returned directly, without going through
        // the registry.
        if (data.resultId()
                .toString()
                .equalsIgnoreCase("pixelmon:empty")) {
            return EmptyInteractionResult.of();
        }

        // Both a missing supplier and a supplier that yields null fall back to the empty result,
        // so callers never receive null.
        Supplier<? extends InteractionResult> result = PixelmonRegistry.getInteractionResultTypes()
                .getValue(data.resultId())
                .defaultSupplier();
        if (result == null) {
            return EmptyInteractionResult.of();
        }

        InteractionResult newInstance = result.get();
        if (newInstance == null) {
            return EmptyInteractionResult.of();
        }
        // Returns whatever fill hands back. The default fill returns this instance unchanged.
        return newInstance.fill(data);
    }

    static BuildableInteractionResult.Builder builder() {
        return BuildableInteractionResult.builder();
    }

}
