/*
 * String ids naming the raid start, raid catch and research screens.
 */
package com.pixelmonmod.api.client.screen;

public class ScreenIdentifiers {

    public static final String RAID_START = "raid_start";
    public static final String RAID_CATCH = "raid_catch";
    public static final String RESEARCH = "research";

    private ScreenIdentifiers() {}
}
