// Stand-in for Minecraft's client StringSplitter: working (measures and wraps text with a per-character width; formatting codes take no width).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class StringSplitter {
    private final WidthProvider widthProvider;

    public StringSplitter(WidthProvider widthProvider) {
        this.widthProvider = widthProvider;
    }

    private static String plain(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            out.append(c);
        }
        return out.toString();
    }

    public float m_92353_(String text) {
        if (text == null) {
            return 0.0F;
        }
        float width = 0.0F;
        String plain = plain(text);
        for (int i = 0; i < plain.length(); i = plain.offsetByCodePoints(i, 1)) {
            width += this.widthProvider.m_92515_(plain.codePointAt(i), Style.f_131099_);
        }
        return width;
    }

    public float m_92384_(FormattedText text) {
        return text == null ? 0.0F : this.m_92353_(text.getString());
    }

    public float m_92336_(FormattedCharSequence text) {
        float[] width = new float[1];
        if (text != null) {
            text.m_13731_((index, style, codePoint) -> {
                width[0] += this.widthProvider.m_92515_(codePoint, style);
                return true;
            });
        }
        return width[0];
    }

    public String m_92410_(String text, int maxWidth, Style style) {
        float width = 0.0F;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            width += this.widthProvider.m_92515_(c, style);
            if (width > maxWidth) {
                return text.substring(0, i);
            }
        }
        return text;
    }

    public FormattedText m_92389_(FormattedText text, int maxWidth, Style style) {
        return FormattedText.m_130775_(this.m_92410_(text.getString(), maxWidth, style));
    }

    /**
     * Styles are lost here: each line is rebuilt as plain text from getString, unlike the game's
     * splitter, which keeps each span's style on the wrapped lines.
     */
    public List<FormattedText> m_92432_(String text, int maxWidth, Style style) {
        List<FormattedText> lines = new ArrayList<>();
        for (String line : this.wrap(text, maxWidth, style)) {
            lines.add(FormattedText.m_130775_(line));
        }
        return lines;
    }

    public List<FormattedText> m_92414_(FormattedText text, int maxWidth, Style style) {
        return this.m_92432_(text.getString(), maxWidth, style);
    }

    /**
     * A word wider than maxWidth is cut by m_92410_, or one char at a time when even one char is
     * too wide. Trailing newlines and spaces each give an empty piece because split uses limit -1.
     */
    private List<String> wrap(String text, int maxWidth, Style style) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && this.m_92353_(candidate) > maxWidth) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
                while (this.m_92353_(line.toString()) > maxWidth && line.length() > 1) {
                    String head = this.m_92410_(line.toString(), maxWidth, style);
                    if (head.isEmpty()) {
                        head = line.substring(0, 1);
                    }
                    lines.add(head);
                    line = new StringBuilder(line.substring(head.length()));
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }

    @FunctionalInterface
    public interface WidthProvider {
        float m_92515_(int codePoint, Style style);
    }
}
