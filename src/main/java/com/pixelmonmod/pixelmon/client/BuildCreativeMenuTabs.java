package com.pixelmonmod.pixelmon.client;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Fills the creative menu. The mod's own tabs list their items themselves (their display items in
 * CreativeModeTabRegistration), so this listener only has to leave the other tabs as they are.
 */
public class BuildCreativeMenuTabs {
    /**
     * Adds nothing, so every tab keeps the contents it already had.
     */
    public static void addToCreativeMenuTabs(BuildCreativeModeTabContentsEvent event) {
    }
}
