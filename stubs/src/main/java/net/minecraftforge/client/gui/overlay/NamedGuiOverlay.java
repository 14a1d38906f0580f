// Stand-in for Forge's client NamedGuiOverlay: plain (an HUD overlay with its id).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id, IGuiOverlay overlay) {
}
