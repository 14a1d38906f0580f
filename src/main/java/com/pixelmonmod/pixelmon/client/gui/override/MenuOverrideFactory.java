/*
 * Routes Forge client screen events to screen modifiers keyed by the exact class of the screen.
 * The static block builds the map once, filing each modifier under the class it reports from
 * getScreenClass. The two subscribers then look up the class of the event's screen and call the
 * matching hook on each listed modifier, in registration order. Init.Post events reach onPreRender
 * and BackgroundRendered events reach onBackgroundDraw, so one modifier instance sees both calls
 * for its screen.
 */
package com.pixelmonmod.pixelmon.client.gui.override;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.client.gui.override.escape.cosmetic.EscapeMenuCosmeticModifier;
import com.pixelmonmod.pixelmon.client.gui.override.inventory.InventoryTabsModifier;
import com.pixelmonmod.pixelmon.client.gui.override.load.ServerConnectModifier;
import com.pixelmonmod.pixelmon.client.gui.override.load.WorldLoadModifier;
import com.pixelmonmod.pixelmon.client.gui.override.main.MainMenuModifier;
import com.pixelmonmod.pixelmon.client.gui.override.warning.ConfirmScreenModifier;
import com.pixelmonmod.pixelmon.client.gui.override.warning.ExperimentalWarningScreenModifier;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pixelmon", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MenuOverrideFactory {
    /**
     * Keys are exact classes, and lookups use getClass rather than walking supertypes, so a
     * subclass of a registered screen finds no list here.
     */
    private static Map<Class<? extends Screen>, List<ScreenModifier>> REGISTERED_MODIFIERS = Maps.newConcurrentMap();

    static {
        // Each modifier is constructed once here, so any state it keeps lives across every opening
        // of its screen, and the two load modifiers keep separate state.
        registerModifier(new EscapeMenuCosmeticModifier());
        registerModifier(new WorldLoadModifier());
        registerModifier(new ServerConnectModifier());
        registerModifier(new MainMenuModifier());
        registerModifier(new ExperimentalWarningScreenModifier());
        registerModifier(new ConfirmScreenModifier());
        registerModifier(new InventoryTabsModifier());
    }

    private static void registerModifier(ScreenModifier modifier) {
        // computeIfAbsent creates the list for the first modifier of a class and appends later
        // ones, so two modifiers for one screen run in the order registered above.
        REGISTERED_MODIFIERS.computeIfAbsent(modifier.getScreenClass(), screenClass -> Lists.newArrayList()).add(modifier);
    }

    @SubscribeEvent
    public static void onGuiOpen(ScreenEvent.Init.Post event) {
        List<ScreenModifier> modifiers = REGISTERED_MODIFIERS.get(event.getScreen().getClass());
        // A null list means no modifier targets this exact class, and the event passes through
        // untouched.
        if(modifiers == null) return;

        for (ScreenModifier screenModifier: modifiers) {
            screenModifier.onPreRender(event);
        }
    }

    @SubscribeEvent
    public static void onBackgroundDraw(ScreenEvent.BackgroundRendered event) {
        // Same exact-class lookup as onGuiOpen, so a modifier's two hooks always fire for the same
        // screens.
        List<ScreenModifier> modifiers = REGISTERED_MODIFIERS.get(event.getScreen().getClass());
        if(modifiers == null) return;

        for (ScreenModifier screenModifier: modifiers) {
            screenModifier.onBackgroundDraw(event);
        }
    }
}
