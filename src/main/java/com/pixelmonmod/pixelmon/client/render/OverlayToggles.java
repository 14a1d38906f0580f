/*
 * Keeps a static set of vanilla GUI overlays to hide, shared by every instance, and changed
 * through the static methods. The instance listener cancels each pre-render overlay event whose
 * overlay matches the type of a blocked entry, so the class must be registered as an object on the
 * event bus.
 */
package com.pixelmonmod.pixelmon.client.render;

import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class OverlayToggles {
    /**
     * A set ignores duplicates, so disabling an overlay twice and enabling it once shows it again.
     */
    private static final Set<VanillaGuiOverlay> BLOCKED_OVERLAYS = Sets.newHashSet();

    public static void disableOverlays(VanillaGuiOverlay... overlays) {
        Collections.addAll(BLOCKED_OVERLAYS, overlays);
    }

    public static void enableOverlays(VanillaGuiOverlay... overlays) {
        for (VanillaGuiOverlay overlay : overlays) {
            BLOCKED_OVERLAYS.remove(overlay);
        }
    }

    public static void resetOverlays() {
        BLOCKED_OVERLAYS.clear();
    }

    public static boolean contains(VanillaGuiOverlay overlay) {
        return BLOCKED_OVERLAYS.contains(overlay);
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        for (VanillaGuiOverlay overlay : BLOCKED_OVERLAYS) {
            if (Objects.equals(event.getOverlay(), overlay.type())) {
                event.setCanceled(true);
                // One match is enough to cancel the event, so the loop stops there.
                break;
            }
        }
    }
}
