/*
 * Contract for a condition that tests an InteractionContext, plus its codecs and its network form.
 * Encoding dispatches on a registered InteractionConditionType matched by the condition's codec.
 * Decoding also accepts a bare list, which becomes a logical AND. toData and from round-trip
 * through the registry key and the condition's input types.
 */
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

import net.minecraft.util.ExtraCodecs;

import org.jetbrains.annotations.ApiStatus;

public interface InteractionCondition {
    /**
     * Wrapping condition.codec() in a fresh InteractionConditionType works as a lookup key because
     * that type's equality compares only the codec. The registry codec is reached through a
     * supplier.
     */
    Codec<InteractionCondition> DIRECT_CODEC = ExtraCodecs.m_184415_(()-> PixelmonRegistry.getInteractionConditionTypes().getCodec().dispatch(condition -> new InteractionConditionType<>(condition.codec()), InteractionConditionType::codec));

    /**
     * Decoding tries a single dispatched condition first and then a list through
     * LogicalANDInteractionCondition.LIST_CODEC. Encoding always writes the single form through
     * Either::left.
     */
    Codec<InteractionCondition> CODEC = Codec.either(DIRECT_CODEC, LogicalANDInteractionCondition.LIST_CODEC)
            .xmap(either -> either.map(Function.identity(), Function.identity()), Either::left);

    Codec<? extends InteractionCondition> codec();

    boolean fits(InteractionContext context);

    default List<InputType<?>> inputTypes(){
        return Collections.emptyList();
    }

    @ApiStatus.Internal
    default InteractionCondition fill(ConditionData data){ return this; }

    default ConditionData toData(){
        // The registry key is found by a type built from this condition's codec, relying on the
        // codec-only equality.
        return new ConditionData(PixelmonRegistry.getInteractionConditionTypes().getKey(new InteractionConditionType<>(this.codec())), this.inputTypes());
    }

    @ApiStatus.Internal
    static InteractionCondition from(ConditionData data){
        // The type's default instance serves as the template into which fill copies the incoming
        // input values.
        return PixelmonRegistry.getInteractionConditionTypes().getValue(data.conditionId()).defaultSupplier().get().fill(data);
    }

    static InteractionCondition always(){
        return AlwaysTrueInteractionCondition.of();
    }

    static InteractionCondition never(){
        return AlwaysFalseInteractionCondition.of();
    }

    static BuildableInteractionCondition.Builder builder(){
        return BuildableInteractionCondition.builder();
    }
}
