// Stand-in for Minecraft's client ContainerEventHandler: working (routes clicks, keys and typed text to children and the focused child).
package net.minecraft.client.gui.components.events;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> m_6702_();

    default Optional<GuiEventListener> m_94729_(double mouseX, double mouseY) {
        for (GuiEventListener child : this.m_6702_()) {
            if (child.m_5953_(mouseX, mouseY)) {
                return Optional.of(child);
            }
        }
        return Optional.empty();
    }

    @Override
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(this.m_6702_())) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                this.m_7522_(child);
                if (button == 0) {
                    this.m_7897_(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean m_6348_(double mouseX, double mouseY, int button) {
        this.m_7897_(false);
        return this.m_94729_(mouseX, mouseY).filter(child -> child.m_6348_(mouseX, mouseY, button)).isPresent();
    }

    @Override
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return this.m_7222_() != null && this.m_7282_() && button == 0 && this.m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    boolean m_7282_();

    void m_7897_(boolean dragging);

    @Override
    default boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        return this.m_94729_(mouseX, mouseY).filter(child -> child.m_6050_(mouseX, mouseY, scrollX, scrollY)).isPresent();
    }

    @Override
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return this.m_7222_() != null && this.m_7222_().m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        return this.m_7222_() != null && this.m_7222_().m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean m_5534_(char codePoint, int modifiers) {
        return this.m_7222_() != null && this.m_7222_().m_5534_(codePoint, modifiers);
    }

    @Nullable
    GuiEventListener m_7222_();

    void m_7522_(@Nullable GuiEventListener listener);

    @Override
    default void m_93692_(boolean focused) {
    }

    @Override
    default boolean m_93696_() {
        return this.m_7222_() != null;
    }

    @Nullable
    @Override
    default ComponentPath m_264435_() {
        GuiEventListener focused = this.m_7222_();
        if (focused != null) {
            ComponentPath inner = focused.m_264435_();
            return inner == null ? null : ComponentPath.m_264492_(this, inner);
        }
        return null;
    }

    @Nullable
    @Override
    default ComponentPath m_264064_(FocusNavigationEvent event) {
        GuiEventListener focused = this.m_7222_();
        if (focused != null) {
            ComponentPath inner = focused.m_264064_(event);
            if (inner != null) {
                return ComponentPath.m_264492_(this, inner);
            }
        }
        // The other children are tried in list order for any event, unlike Minecraft, which orders
        // Tab moves by tab order and arrow moves by screen position.
        for (GuiEventListener child : this.m_6702_()) {
            if (child != focused) {
                ComponentPath inner = child.m_264064_(event);
                if (inner != null) {
                    return ComponentPath.m_264492_(this, inner);
                }
            }
        }
        return null;
    }
}
