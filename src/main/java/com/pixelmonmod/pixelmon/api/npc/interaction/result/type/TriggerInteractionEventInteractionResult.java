/*
 * Wraps an InteractionEvent as an interaction result, so handling the result fires that event with
 * the same context and lets one interaction chain into another event's listeners. The event is
 * saved under the key "event" through InteractionEvent.CODEC. It can be swapped after construction
 * through the editable variable registered in the constructor, whose callback replaces the field
 * with an entry from the interaction event registry.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.network.chat.Component;

public class TriggerInteractionEventInteractionResult extends MutableInteractionResult {
    /**
     * Decodes an object such as {"event": ...} through the protected constructor and encodes the
     * current event field, so a change made through the variable is what gets written back.
     */
    public static final Codec<TriggerInteractionEventInteractionResult> CODEC = RecordCodecBuilder.create(i -> i.group(
            InteractionEvent.CODEC.fieldOf("event").forGetter(o -> o.event))
            .apply(i, TriggerInteractionEventInteractionResult::new));
    protected InteractionEvent event;

    protected TriggerInteractionEventInteractionResult(InteractionEvent event) {
        // The supplier hands the parent a fresh instance bound to RIGHT_CLICK_ENTITY, whatever
        // event is passed in here.
        super(CODEC, () -> new TriggerInteractionEventInteractionResult(PixelmonInteractionEvents.RIGHT_CLICK_ENTITY));
        this.event = event;

        // Offers the event as a registry-backed input labelled "Event", seeded with the current
        // event's id; choosing another id reassigns the field, so later handle calls fire the new
        // event.
        this.variable(
                InputType.registry(
                        this.event.id(),
                        PixelmonRegistry.INTERACTION_EVENT_REGISTRY.m_135782_(),
                        Component.m_237113_("Event")),
                resourceLocation -> {
                    this.event = PixelmonRegistry.getInteractionEvents().getValue(resourceLocation);
                });
    }

    public static TriggerInteractionEventInteractionResult of(InteractionEvent event) {
        return new TriggerInteractionEventInteractionResult(event);
    }

    /**
     * Gets this interaction result's codec
     */
    @Override
    public Codec<? extends InteractionResult> codec() {
        return CODEC;
    }

    /**
     * Handles the result of an interaction
     */
    @Override
    public void handle(InteractionContext context) {
        // The context is passed on unchanged, so the triggered event sees the same keys this
        // result received.
        this.event.triggerInteraction(context);
    }
}
