// Stand-in for Minecraft's client ExperimentsScreen: plain (the experimental features choice; done returns to the parent).
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ExperimentsScreen extends Screen {
    private final Screen parent;

    public ExperimentsScreen(Screen parent) {
        super(Component.m_237115_("experiments_screen.title"));
        this.parent = parent;
    }

    public void m_269544_() {
        this.f_96541_.m_91152_(this.parent);
    }
}
