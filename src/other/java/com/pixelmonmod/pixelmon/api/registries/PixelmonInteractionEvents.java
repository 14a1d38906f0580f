/*
 * Holds Forge object-holder fields for three interaction events in the
 * "pixelmon:interaction_events" registry: right click, left click and hit with a Poké Ball. The
 * fields start as null, and Forge fills them in once the registry holds the named entries.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.registries.ObjectHolder;

public class PixelmonInteractionEvents {

    /**
     * Reading these before the registry has been populated yields null.
     */
    @ObjectHolder(registryName = "pixelmon:interaction_events", value = "pixelmon:right_click")
    public static final InteractionEvent RIGHT_CLICK_ENTITY = null;
    @ObjectHolder(registryName = "pixelmon:interaction_events", value = "pixelmon:left_click")
    public static final InteractionEvent LEFT_CLICK_ENTITY = null;
    @ObjectHolder(registryName = "pixelmon:interaction_events", value = "pixelmon:hit_with_poke_ball")
    public static final InteractionEvent HIT_WITH_POKE_BALL = null;

    /**
     * Only the static holders are meant to be used, and constructing this class throws.
     */
    private PixelmonInteractionEvents() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }
}
