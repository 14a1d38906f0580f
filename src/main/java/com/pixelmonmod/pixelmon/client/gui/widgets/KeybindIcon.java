/*
 * Draws a 20x20 icon with the bound key's name beside it, but only while the icon is enabled and
 * the key's m_84873_ value is not -1.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.StringUtils;

public class KeybindIcon {
	private KeyMapping keybind;
	private ResourceLocation icon;
	private boolean enabled = true;

	public KeybindIcon(KeyMapping keybind, ResourceLocation icon) {
		this.keybind = keybind;
		this.icon = icon;
	}

	public void draw(GuiGraphics graphics, int x, int y, float partialTicks) {
		if (this.enabled && this.keybind.getKey().m_84873_() != -1) {
			// The key name has only its first letter capitalised, so "shift" is drawn as "Shift".
			// It sits at x+20, y+17, just right of the icon and near its bottom edge.
			ScreenHelper.drawString(graphics, StringUtils.capitalize(this.keybind.getKey().m_84875_().getString()),
					x + 20, y + 17, 0xFFFFFF, false, true);
			ScreenHelper.drawImageQuad(this.icon, graphics, x, y, 20F, 20F, 0, 0, 1, 1, 1, 1, 1, 1, 1);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
