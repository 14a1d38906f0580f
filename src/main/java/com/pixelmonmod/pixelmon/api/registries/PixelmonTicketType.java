package com.pixelmonmod.pixelmon.api.registries;

import net.minecraft.server.level.TicketType;

/**
 * A class containing {@link TicketType}s used in Pixelmon for different chunk loading purposes
 */
public class PixelmonTicketType {
    /**
     * A ticket type for raid dens
     */
    public static final TicketType<Integer> RAID_DEN = TicketType.m_9465_("raid_den", Integer::compareTo, 200);

    // Calling this loads the class, creating the ticket types
    public static void init() {
    }
}
