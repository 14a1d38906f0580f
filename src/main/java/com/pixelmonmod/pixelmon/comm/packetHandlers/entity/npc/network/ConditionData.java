/*
 * Holds a condition identifier and a list of input types, and converts both to and from serialized
 * form through CODEC under the keys "condition" and "input_types". Both constructors copy the
 * incoming list into a new ArrayList, so later changes to the caller's list do not reach this
 * object, while the list setter stores the given list as is. Equality, hashing and toString all
 * use the same two fields.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * A simple POJO object that is sent over to the client to define condition details.
 */
public final class ConditionData {

    /**
     * Decoding goes through the two-argument constructor, so a decoded list is copied too;
     * encoding reads the fields directly.
     */
    public static final Codec<ConditionData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("condition").forGetter(o -> o.conditionId),
            InputType.CODEC.listOf().fieldOf("input_types").forGetter(o -> o.inputTypes)
    ).apply(instance, ConditionData::new));

    private ResourceLocation conditionId;
    private List<InputType<?>> inputTypes;

    public ConditionData(ResourceLocation conditionId, List<InputType<?>> inputTypes) {
        this.conditionId = conditionId;
        this.inputTypes = Lists.newArrayList(inputTypes);
    }

    /**
     * Shares the id and the InputType elements with the source but gives this copy its own list,
     * so adding or removing entries here leaves the source unchanged.
     */
    public ConditionData(ConditionData conditionData) {
        this.conditionId = conditionData.conditionId;
        this.inputTypes = Lists.newArrayList(conditionData.inputTypes);
    }

    public ResourceLocation conditionId() { return this.conditionId; }
    /**
     * Returns the live list, so edits made through it change this object's equality and hash.
     */
    public List<InputType<?>> inputTypes() { return this.inputTypes; }

    public void conditionId(ResourceLocation conditionId) {
        this.conditionId = conditionId;
    }
    public void inputTypes(List<InputType<?>> inputTypes) {
        this.inputTypes = inputTypes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (ConditionData) obj;
        return Objects.equals(this.conditionId, that.conditionId) &&
                Objects.equals(this.inputTypes, that.inputTypes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(conditionId, inputTypes);
    }

    @Override
    public String toString() {
        return "ConditionData[" +
                "conditionId=" + conditionId + ", " +
                "inputTypes=" + inputTypes + ']';
    }
}
