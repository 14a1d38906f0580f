/*
 * An entry that draws a text component, optionally through ScreenHelper's unicode drawing, and
 * sends the component together with that flag.
 */
package com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.entry;

import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.ScoreboardEntry;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

/**
 * Wire order is the kind name "text", the text component, then the unicode flag.
 */
public class TextEntry implements ScoreboardEntry {

    private Component text;
    private boolean unicode;

    /**
     * Defaults the unicode flag to false.
     */
    public static TextEntry of(Component text) {
        return of(text, false);
    }

    public static TextEntry of(Component text, boolean unicode) {
        return new TextEntry(text, unicode);
    }

    private TextEntry(Component text, boolean unicode) {
        this.text = text;
        this.unicode = unicode;
    }

    public TextEntry() {
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_("text");
        buffer.m_130083_(this.text);
        buffer.writeBoolean(this.unicode);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // ScoreboardLine reads the leading "text" name, not this method.
        this.text = buffer.m_130238_();
        this.unicode = buffer.readBoolean();
    }

    /**
     * Draws the text at the entry's top left, centred in its height.
     */
    @Override
    public void render(GuiGraphics matrix, double maxWidth, double maxHeight, float partialTicks) {
        Font font = Minecraft.m_91087_().f_91062_;
        // Text sits at x 2. y is (int)(maxHeight - f_92710_) / 2 + 1, so maxHeight 20 with an
        // f_92710_ of 9 gives 11 / 2 + 1 = 6.
        Runnable draw = () -> matrix.m_280614_(font, this.text, 2, (int) (maxHeight - font.f_92710_) / 2 + 1, 0xFFFFFF, true);
        // The same draw runs either way; the flag only decides whether it is wrapped in
        // ScreenHelper.drawInUnicode.
        if (this.unicode) {
            ScreenHelper.drawInUnicode(draw);
        } else {
            draw.run();
        }
    }
}
