/*
 * Wraps a list of InteractionData so a whole set goes through one codec, made by mapping the
 * InteractionData list codec onto this record; decoding wraps the decoded list in a new ArrayList.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.ApiStatus;

/**
 * Simple wrapper for the Codec.
 */
@ApiStatus.Internal
public record InteractionSetData(List<InteractionData> interactions) {

    public static final Codec<InteractionSetData> CODEC = InteractionData.CODEC.listOf().xmap(
            interactionData -> new InteractionSetData(Lists.newArrayList(interactionData)),
            InteractionSetData::interactions);

    /**
     * Builds a new list holding a copy of each entry, so edits to the copy's interactions leave
     * the source untouched.
     */
    public static InteractionSetData copy(InteractionSetData interactions) {
        final var copy = new ArrayList<InteractionData>();
        for (InteractionData interaction : interactions.interactions()) {
            copy.add(new InteractionData(interaction));
        }
        return new InteractionSetData(copy);
    }
}
