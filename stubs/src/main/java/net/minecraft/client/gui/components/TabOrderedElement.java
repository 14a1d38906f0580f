// Stand-in for Minecraft's client TabOrderedElement: plain (the tab order index of an element).
package net.minecraft.client.gui.components;

public interface TabOrderedElement {
}
