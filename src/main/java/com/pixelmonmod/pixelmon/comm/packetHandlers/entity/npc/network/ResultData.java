/*
 * Holds a result identifier and a list of input types, serialized through CODEC under the keys
 * "result" and "input_types", and can also be built from a selector of interaction result lists.
 * The selector constructor takes real values only from a ConstantSelector whose list holds exactly
 * one result: the id is the key the interaction result type registry returns for an
 * InteractionResultType wrapping that result's codec, and the input types come from the result
 * itself. Other selectors, and lists with zero or several results, give the id pixelmon:empty and
 * an empty list.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.api.selector.type.ConstantSelector;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * A simple POJO object that is sent over to the client to define result details.
 */
public class ResultData {

    public static final Codec<ResultData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("result").forGetter(o -> o.resultId),
            InputType.CODEC.listOf().fieldOf("input_types").forGetter(o -> o.inputTypes)
    ).apply(instance, ResultData::new));

    private ResourceLocation resultId;
    private List<InputType<?>> inputTypes;

    public ResultData(ResourceLocation resultId, List<InputType<?>> inputTypes) {
        this.resultId = resultId;
        this.inputTypes = Lists.newArrayList(inputTypes);
    }

    public ResultData(Selector<List<InteractionResult>> result) {
        if (result instanceof ConstantSelector<List<InteractionResult>> selector) {
            // Each value the selector yields is a list of results; every pass overwrites both
            // fields, so with several values the last one decides, unless one of them stops the
            // constructor early with the empty result.
            for (var interactionResults : selector) {
                // Example: an empty list or a list of two results both end here as pixelmon:empty
                // with no inputs; only a list with a single result continues.
                if (interactionResults.size() != 1) {
                    this.resultId = new ResourceLocation("pixelmon", "empty");
                    this.inputTypes = Lists.newArrayList();
                    return;
                }
                var interactionResult = interactionResults.get(0);
                //noinspection unchecked
                this.resultId = PixelmonRegistry.getInteractionResultTypes()
                        .getKey(new InteractionResultType(interactionResult.codec()));
                // Stores the list the result returns without copying it, unlike the other
                // constructors.
                this.inputTypes = interactionResult.inputTypes();
            }
        } else {
            this.resultId = new ResourceLocation("pixelmon", "empty");
            this.inputTypes = Lists.newArrayList();
        }
    }

    /**
     * Copies the list but shares the id and the InputType elements.
     */
    public ResultData(ResultData resultData) {
        this.resultId = resultData.resultId;
        this.inputTypes = Lists.newArrayList(resultData.inputTypes);
    }

    public ResourceLocation resultId() { return this.resultId; }
    public List<InputType<?>> inputTypes() { return this.inputTypes; }

    public void resultId(ResourceLocation conditionId) {
        this.resultId = conditionId;
    }
    public void inputTypes(List<InputType<?>> inputTypes) {
        this.inputTypes = inputTypes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (ResultData) obj;
        return Objects.equals(this.resultId, that.resultId) &&
                Objects.equals(this.inputTypes, that.inputTypes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resultId, inputTypes);
    }

    @Override
    public String toString() {
        return "ConditionData[" +
                "conditionId=" + resultId + ", " +
                "inputTypes=" + inputTypes + ']';
    }
}
