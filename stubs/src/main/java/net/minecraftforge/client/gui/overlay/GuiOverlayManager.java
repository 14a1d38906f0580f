// Stand-in for Forge's client GuiOverlayManager: working (the HUD overlays in drawing order: vanilla's, then those mods register).
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.fml.ModLoader;

public final class GuiOverlayManager {
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    private GuiOverlayManager() {
    }

    /**
     * Unlike Forge's immutable list, this returns the live, mutable list itself.
     */
    public static List<NamedGuiOverlay> getOverlays() {
        return OVERLAYS;
    }

    public static void init() {
        OVERLAYS.clear();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            OVERLAYS.add(overlay.type());
        }
        RegisterGuiOverlaysEvent event = new RegisterGuiOverlaysEvent();
        ModLoader.postModEvent(event);
        event.getOverlays().forEach((id, overlay) -> OVERLAYS.add(new NamedGuiOverlay(id, overlay)));
    }
}
