// Stand-in for Minecraft's FormattedCharSequence: working (a styled character sequence fed to a sink).
package net.minecraft.util;

import java.util.List;
import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence
{
    FormattedCharSequence f_13691_ = sink -> true;
    FormattedCharSequence EMPTY = f_13691_;

    boolean m_13731_(FormattedCharSink sink);

    static FormattedCharSequence m_13693_(int codePoint, Style style)
    {
        return sink -> sink.m_6411_(0, style, codePoint);
    }

    static FormattedCharSequence m_13714_(String text, Style style)
    {
        return text.isEmpty() ? f_13691_ : sink -> {
            int pos = 0;
            for (int i = 0; i < text.length(); )
            {
                int cp = text.codePointAt(i);
                // Passes a running count of code points as the position and hands on a lone
                // surrogate as it is; the game passes the char index and replaces a lone surrogate
                // with U+FFFD.
                if (!sink.m_6411_(pos++, style, cp))
                {
                    return false;
                }
                i += Character.charCount(cp);
            }
            return true;
        };
    }

    static FormattedCharSequence forward(String text, Style style)
    {
        return m_13714_(text, style);
    }

    static FormattedCharSequence m_13722_(List<FormattedCharSequence> parts)
    {
        return sink -> {
            for (FormattedCharSequence part : parts)
            {
                if (!part.m_13731_(sink))
                {
                    return false;
                }
            }
            return true;
        };
    }

    static FormattedCharSequence m_13702_(FormattedCharSequence a, FormattedCharSequence b)
    {
        return m_13722_(List.of(a, b));
    }

    static FormattedCharSequence m_13696_(FormattedCharSequence... parts)
    {
        return m_13722_(List.of(parts));
    }

    /** The plain text of a sequence (joins every code point). */
    static String plainText(FormattedCharSequence sequence)
    {
        StringBuilder sb = new StringBuilder();
        sequence.m_13731_((pos, style, cp) -> {
            sb.appendCodePoint(cp);
            return true;
        });
        return sb.toString();
    }
}
