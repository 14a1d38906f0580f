/*
 * Holds an NPC's interactions in order and sends an incoming event to the first interaction
 * registered for it. handleInteraction finds that interaction, checks its conditions against the
 * context and runs the drawn results one by one. The set also converts to and from
 * InteractionSetData for the network, and can be copied, iterated and extended.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionSetData;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;

public class InteractionSet implements Iterable<Interaction> {

    /**
     * Serialized as an object with one required list, interactions.
     */
    public static final Codec<InteractionSet> CODEC = RecordCodecBuilder.create(instance -> instance.group(Interaction.CODEC.listOf().fieldOf("interactions").forGetter(o -> o.interactions))
            .apply(instance, InteractionSet::new));

    private final List<Interaction> interactions;

    /**
     * Takes a fresh ArrayList copy. Later changes to the caller's list therefore do not reach this
     * set, and the set can grow through addNewInteraction even when the caller passed a fixed-size
     * list.
     */
    protected InteractionSet(List<Interaction> interactions) {
        this.interactions = Lists.newArrayList(interactions);
    }

    public static InteractionSet empty() {
        return new InteractionSet(Lists.newArrayList());
    }

    /**
     * Copies the list only, so both sets share the same Interaction objects.
     */
    public static InteractionSet copy(InteractionSet set) {
        return new InteractionSet(Lists.newArrayList(set.interactions));
    }

    public static InteractionSet of(Interaction... interactions) {
        return new InteractionSet(Lists.newArrayList(interactions));
    }

    public static InteractionSet of(Iterable<Interaction> interactions) {
        return new InteractionSet(Lists.newArrayList(interactions));
    }

    @ApiStatus.Internal
    public static InteractionSet from(InteractionSetData data) {
        List<Interaction> interactions = Lists.newArrayList();

        for (InteractionData interactionData : data.interactions()) {
            interactions.add(Interaction.from(interactionData));
        }

        return new InteractionSet(interactions);
    }

    /**
     * Only the first interaction whose event equals the given one is considered. If its conditions
     * fail, the method returns false without trying later entries for the same event. It returns
     * true once the results have run, even when the drawn list is empty.
     */
    public boolean handleInteraction(InteractionEvent interactionEvent, InteractionContext context) {
        Interaction interaction = this.findInteractionForEvent(interactionEvent);

        if (interaction == null) {
            return false;
        }

        if (!interaction.getConditions().fits(context)) {
            return false;
        }

        // getResults() is called once here, so a single draw from the selector supplies every
        // result that is handled.
        for (InteractionResult result : interaction.getResults()) {
            result.handle(context);
        }

        return true;
    }

    /**
     * Compares with Objects.equals, so a null event matches the first interaction whose event is
     * null.
     */
    private Interaction findInteractionForEvent(InteractionEvent event) {
        for (Interaction interaction : this) {
            if (Objects.equals(interaction.getEvent(), event)) {
                return interaction;
            }
        }

        return null;
    }

    @Override
    @NotNull
    public Iterator<Interaction> iterator() {
        // Hands out the iterator of the live list, so Iterator.remove deletes from this set.
        return this.interactions.iterator();
    }

    public InteractionSetData toData() {
        List<InteractionData> data = Lists.newArrayList();

        for (Interaction interaction : this.interactions) {
            data.add(interaction.toData());
        }

        return new InteractionSetData(data);
    }

    /**
     * Appends a placeholder that listens for LEFT_CLICK_ENTITY, uses InteractionCondition.never()
     * and has an empty result list under a constant selector. Because lookup takes the first
     * match, it is reached only when no earlier entry uses that event.
     */
    public void addNewInteraction() {
        this.interactions.add(Interaction.builder()
                .event(PixelmonInteractionEvents.LEFT_CLICK_ENTITY)
                .conditions(InteractionCondition.never())
                .results(Selector.constant(Collections.emptyList()))
                .build());
    }

}
