/*
 * Bundles an event id with one ConditionData and one ResultData, and serializes them through CODEC
 * under the keys "event", "data" and "result" using those classes' own codecs for the nested
 * values. The getters hand out the nested objects by reference, and the setters store them by
 * reference.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;

/**
 * A simple POJO object that is sent over to the client to define interaction details.
 */
public class InteractionData {

    public static final Codec<InteractionData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("event").forGetter(o -> o.eventId),
            ConditionData.CODEC.fieldOf("data").forGetter(o -> o.condition),
            ResultData.CODEC.fieldOf("result").forGetter(o -> o.result)
    ).apply(instance, (eventId, condition, result) -> new InteractionData(eventId, condition, result)));

    private ResourceLocation eventId;
    private ConditionData condition;
    private ResultData result;

    public InteractionData(
            ResourceLocation eventId,
            ConditionData condition,
            ResultData result
    ) {
        this.eventId = eventId;
        this.condition = condition;
        this.result = result;
    }

    /**
     * Deep-copies the nested parts through their copy constructors, so each copy gets its own
     * input type list, while the event id is shared; condition and result must be non-null because
     * those constructors read their fields.
     */
    public InteractionData(InteractionData interactionData) {
        this.eventId = interactionData.eventId;
        this.condition = new ConditionData(interactionData.condition);
        this.result = new ResultData(interactionData.result);
    }

    public ResourceLocation eventId() {
        return this.eventId;
    }

    public ConditionData condition() {
        return this.condition;
    }

    public ResultData result() {
        return this.result;
    }

    public void eventId(ResourceLocation eventId) { this.eventId = eventId; }
    public void condition(ConditionData condition) { this.condition = condition; }
    public void result(ResultData result) { this.result = result; }

}
