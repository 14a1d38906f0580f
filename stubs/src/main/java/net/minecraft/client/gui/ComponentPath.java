// Stand-in for Minecraft's client ComponentPath: working (a focus path from a container down to a leaf element).
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

public interface ComponentPath {
    static ComponentPath m_264401_(GuiEventListener component) {
        return new Leaf(component);
    }

    static ComponentPath m_264492_(ContainerEventHandler component, ComponentPath childPath) {
        return new Path(component, childPath);
    }

    GuiEventListener m_264616_();

    void m_264432_(boolean focused);

    record Leaf(GuiEventListener component) implements ComponentPath {
        @Override
        public GuiEventListener m_264616_() {
            return this.component;
        }

        @Override
        public void m_264432_(boolean focused) {
            this.component.m_93692_(focused);
        }
    }

    record Path(ContainerEventHandler component, ComponentPath childPath) implements ComponentPath {
        @Override
        public GuiEventListener m_264616_() {
            return this.component;
        }

        @Override
        public void m_264432_(boolean focused) {
            if (!focused) {
                this.component.m_7522_(null);
            } else {
                this.component.m_7522_(this.childPath.m_264616_());
            }
            this.childPath.m_264432_(focused);
        }
    }
}
