package com.pixelmonmod.pixelmon.api.npc.interaction.condition;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysFalseInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysTrueInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.BuildableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalANDInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.ConditionData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.ApiStatus;

/**
 * An InteractionCondition represents a condition that needs to be met in order to be executed.
 */
public interface InteractionCondition {

    /**
     * Each condition is dispatched by a type rebuilt from its own codec(), so codec() must return
     * the exact codec its type was registered with, or the registry lookup finds no type.
     */
    Codec<InteractionCondition> DIRECT_CODEC = PixelmonRegistry.getInteractionConditionTypes().getCodec().dispatch(i -> new InteractionConditionType<>(i.codec()), InteractionConditionType::codec);
    /**
     * Decoding accepts either one dispatched condition or a list, which becomes a logical AND.
     * Encoding always writes the single dispatched form, because the reverse mapping is
     * Either::left.
     */
    Codec<InteractionCondition> CODEC = Codec.either(DIRECT_CODEC, LogicalANDInteractionCondition.LIST_CODEC).xmap(e -> (InteractionCondition) e.map(Function.identity(), Function.identity()), Either::left);

    /**
     * Gets the codec to serialize the InteractionCondition
     * @return the codec
     */
    Codec<? extends InteractionCondition> codec();

    /**
     * Checks if this fits in the given context
     * @param context the interaction context
     */
    boolean fits(InteractionContext context);

    /**
     * Gets the input types for the gui
     * @return the input types
     */
    default List<InputType<?>> inputTypes() {
        return Collections.emptyList();
    }

    /**
     * <p>
     * Only intended to be used internally. Use {@link #from(ConditionData)}.
     * </p>
     * Fills a condition from the data
     * @param data the data
     */
    @ApiStatus.Internal
    default InteractionCondition fill(ConditionData data) {
        return this;
    }

    /**
     * Converts the condition into data
     * @return the data
     */
    default ConditionData toData() {
        // The id is found the same way as in DIRECT_CODEC, by rebuilding the type from codec(), so
        // the same codec rule applies here.
        return new ConditionData(PixelmonRegistry.getInteractionConditionTypes().getKey(new InteractionConditionType<>(this.codec())), this.inputTypes());
    }

    /**
     * Gets a condition from the data
     * @param data the data
     * @see #fill(ConditionData)
     */
    @ApiStatus.Internal
    static InteractionCondition from(ConditionData data) {
        // A fresh default instance is built for the id, then fill copies the data into it. The
        // default fill returns the instance unchanged.
        return PixelmonRegistry.getInteractionConditionTypes().getValue(data.conditionId()).defaultSupplier().get().fill(data);
    }

    /**
     * Gets an InteractionCondition that always returns true
     */
    static InteractionCondition always() {
        return AlwaysTrueInteractionCondition.of();
    }

    /**
     * Gets an InteractionCondition that never returns true
     */
    static InteractionCondition never() {
        return AlwaysFalseInteractionCondition.of();
    }

    static BuildableInteractionCondition.Builder builder() {
        return BuildableInteractionCondition.builder();
    }

}
