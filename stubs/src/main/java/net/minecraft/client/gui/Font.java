// Stand-in for Minecraft's client Font: plain (every character is 6 px wide and a line 9 px tall; drawing does nothing and returns the end x).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.StringSplitter;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

public class Font {
    private static final int CHAR_WIDTH = 6;
    public final int f_92710_ = 9;
    public final int f_92711_ = 9;
    public final int f_92712_ = 9;
    public final int f_92713_ = 9;
    public final int f_92714_ = 9;
    /**
     * Every code point measures 6 px whatever its style, unlike the game's font, which uses each
     * glyph's own advance.
     */
    private final StringSplitter splitter = new StringSplitter((codePoint, style) -> CHAR_WIDTH);

    public int m_92895_(String text) {
        return text == null ? 0 : (int) this.splitter.m_92353_(text);
    }

    public int m_92852_(FormattedText text) {
        return (int) this.splitter.m_92384_(text);
    }

    public int m_92724_(FormattedCharSequence text) {
        return (int) this.splitter.m_92336_(text);
    }

    public String m_92834_(String text, int maxWidth) {
        return this.splitter.m_92410_(text, maxWidth, Style.f_131099_);
    }

    public FormattedText m_92854_(FormattedText text, int maxWidth) {
        return this.splitter.m_92389_(text, maxWidth, Style.f_131099_);
    }

    /**
     * Each wrapped line comes back in the empty style, so any colours or formatting of the input
     * are dropped.
     */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (FormattedText line : this.splitter.m_92414_(text, maxWidth, Style.f_131099_)) {
            lines.add(FormattedCharSequence.m_13714_(line.getString(), Style.f_131099_));
        }
        return lines;
    }

    public StringSplitter m_92865_() {
        return this.splitter;
    }

    /**
     * Draws nothing, and the returned end x is start plus width plus 1 with a shadow; for example
     * x 10 with "ab" and a shadow gives 10 + 12 + 1 = 23.
     */
    public int m_271703_(String text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLight) {
        return (int) x + this.m_92895_(text) + (dropShadow ? 1 : 0);
    }

    public int m_272077_(Component text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLight) {
        return (int) x + this.m_92852_(text) + (dropShadow ? 1 : 0);
    }

    public static enum DisplayMode {
        NORMAL,
        SEE_THROUGH,
        POLYGON_OFFSET;
    }
}
