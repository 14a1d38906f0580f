// Stand-in for Minecraft's client CommandSuggestions: plain (suggestions for a chat box are not computed here; key presses are not taken).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CommandSuggestions {
    private final EditBox input;
    private boolean allowSuggestions;

    public CommandSuggestions(Minecraft minecraft, Screen screen, EditBox input, Font font, boolean commandsOnly, boolean onlyShowIfCursorPastError, int lineStartOffset, int suggestionLineLimit, boolean anchorToBottom, int fillColor) {
        this.input = input;
    }

    public void m_93922_(boolean allowSuggestions) {
        this.allowSuggestions = allowSuggestions;
    }

    public boolean m_93888_(int keyCode, int scanCode, int modifiers) {
        // This is always false here, while Minecraft takes Tab to show suggestions.
        return false;
    }

    public void m_93881_() {
    }

    public Component m_272218_() {
        return Component.m_237119_();
    }
}
