// Stand-in for Minecraft's client WidgetSprites: plain (the sprite of a widget for each enabled/focused state).
package net.minecraft.client.gui.components;

import net.minecraft.resources.ResourceLocation;

public record WidgetSprites(ResourceLocation f_290607_, ResourceLocation f_291133_, ResourceLocation f_290633_, ResourceLocation f_290788_) {
    public WidgetSprites(ResourceLocation enabled, ResourceLocation enabledFocused) {
        this(enabled, enabled, enabledFocused, enabledFocused);
    }

    public ResourceLocation m_295557_(boolean enabled, boolean focused) {
        if (enabled) {
            return focused ? this.f_290633_ : this.f_290607_;
        }
        return focused ? this.f_290788_ : this.f_291133_;
    }
}
