package com.pixelmonmod.pixelmon.api.npc.interaction.result;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.EmptyInteractionResult;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.ResultData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.util.ExtraCodecs;

import org.jetbrains.annotations.ApiStatus;

public interface InteractionResult {
    /**
     * Lazy so the registry is only consulted on first use; each result is encoded by looking up
     * the type whose codec equals its own, which works because type equality is by codec alone.
     */
    Codec<InteractionResult> CODEC = ExtraCodecs.m_184415_(() ->
            PixelmonRegistry.getInteractionResultTypes().getCodec().dispatch(
                    result -> new InteractionResultType<>(result.codec()),
                    InteractionResultType::codec
            )
    );

    /**
     * Provides the codec for the interaction result
     * @return the codec
     */
    Codec<? extends InteractionResult> codec();

    /**
     * Executes the interaction
     * @param context the interaction context
     */
    void handle(InteractionContext context);

    /**
     * Checks whether the action can be carried out by the player from the given context
     * @param context the context the action is being carried out in
     * @return whether the action can be carried out
     */
    default boolean canExecute(InteractionContext context) {
        return true;
    }

    /**
     * Fills the data based off the {@link ResultData} provided
     * @param data the data to fill from
     * @return this object
     */
    default InteractionResult fill(ResultData data) {
        return this;
    }

    /**
     * Provides a list of input types that can be used to configure the result
     * @return list of input types
     */
    default List<InputType<?>> inputTypes() {
        return List.of();
    }

    @ApiStatus.Internal
    static InteractionResult from(ResultData data) {
        // The empty id is handled before any registry lookup, so it never depends on a registered
        // default supplier.
        if (data.resultId().toString().equalsIgnoreCase("pixelmon:empty")) {
            return EmptyInteractionResult.of();
        }

        // Types built with only a codec supply null, so both the supplier and what it returns are
        // checked; either case falls back to an empty result rather than failing.
        Supplier<? extends InteractionResult> result = PixelmonRegistry.getInteractionResultTypes().getValue(data.resultId()).defaultSupplier();
        if (result == null) {
            return EmptyInteractionResult.of();
        }

        InteractionResult newInstance = result.get();
        if (newInstance == null) {
            return EmptyInteractionResult.of();
        }
        // Mutable results return a fresh instance from fill; immutable ones return themselves
        // unchanged.
        return newInstance.fill(data);
    }

    /**
     * Builder for building buildable interaction results
     *
     * @return the interaction result builder
     */
    static BuildableInteractionResult.Builder builder() {
        return BuildableInteractionResult.builder();
    }
}
