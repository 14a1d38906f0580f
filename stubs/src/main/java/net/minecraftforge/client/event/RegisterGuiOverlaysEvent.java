// Stand-in for Forge's client RegisterGuiOverlaysEvent: working (the overlays registered, in order, by id).
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent
{
    private final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void registerAboveAll(String id, IGuiOverlay overlay)
    {
        // A repeated id silently replaces the earlier overlay here, whereas Forge rejects a
        // duplicate registration.
        this.overlays.put(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id), overlay);
    }

    public Map<ResourceLocation, IGuiOverlay> getOverlays()
    {
        return this.overlays;
    }
}
