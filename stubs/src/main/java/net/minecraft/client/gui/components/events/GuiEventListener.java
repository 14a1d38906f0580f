// Stand-in for Minecraft's client GuiEventListener: working (input callbacks a screen hands to its children).
package net.minecraft.client.gui.components.events;

import javax.annotation.Nullable;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.components.TabOrderedElement;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface GuiEventListener extends TabOrderedElement {
    default void m_94757_(double mouseX, double mouseY) {
    }

    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    default boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }

    @Nullable
    default ComponentPath m_264064_(FocusNavigationEvent event) {
        return null;
    }

    default boolean m_5953_(double mouseX, double mouseY) {
        return false;
    }

    void m_93692_(boolean focused);

    boolean m_93696_();

    @Nullable
    default ComponentPath m_264435_() {
        return this.m_93696_() ? ComponentPath.m_264401_(this) : null;
    }

    default ScreenRectangle m_264198_() {
        return ScreenRectangle.m_264427_();
    }
}
