// Stand-in for Minecraft's TextColor: working (an RGB text colour, named when it is a legacy colour).
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public final class TextColor
{
    private static final String CUSTOM_COLOR_PREFIX = "#";
    private static final Map<ChatFormatting, TextColor> LEGACY_FORMAT_TO_COLOR = Stream.of(ChatFormatting.values()).filter(ChatFormatting::m_126664_).collect(Collectors.toMap(f -> f, f -> new TextColor(f.m_126665_(), f.m_126666_())));
    private static final Map<String, TextColor> NAMED_COLORS = LEGACY_FORMAT_TO_COLOR.values().stream().collect(Collectors.toMap(c -> c.name, c -> c));
    public static final Codec<TextColor> f_237295_ = Codec.STRING.comapFlatMap(TextColor::m_131268_, TextColor::m_131274_);
    private final int value;
    @Nullable
    private final String name;

    private TextColor(int value, String name)
    {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    private TextColor(int value)
    {
        this.value = value & 0xFFFFFF;
        this.name = null;
    }

    public int m_131265_()
    {
        return this.value;
    }

    public int getValue()
    {
        return this.value;
    }

    public String m_131274_()
    {
        return this.name != null ? this.name : this.formatValue();
    }

    public String serialize()
    {
        return m_131274_();
    }

    private String formatValue()
    {
        return String.format(Locale.ROOT, "#%06X", this.value);
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof TextColor && this.value == ((TextColor) other).value;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.value, this.name);
    }

    @Override
    public String toString()
    {
        return this.m_131274_();
    }

    @Nullable
    public static TextColor m_131270_(ChatFormatting format)
    {
        return LEGACY_FORMAT_TO_COLOR.get(format);
    }

    @Nullable
    public static TextColor fromLegacyFormat(ChatFormatting format)
    {
        return m_131270_(format);
    }

    public static TextColor m_131266_(int rgb)
    {
        return new TextColor(rgb);
    }

    public static TextColor fromRgb(int rgb)
    {
        return m_131266_(rgb);
    }

    public static DataResult<TextColor> m_131268_(String text)
    {
        if (text.startsWith(CUSTOM_COLOR_PREFIX))
        {
            try
            {
                int i = Integer.parseInt(text.substring(1), 16);
                return i >= 0 && i <= 0xFFFFFF ? DataResult.success(m_131266_(i)) : DataResult.error(() -> "Color value out of range: " + text);
            }
            catch (NumberFormatException e)
            {
                return DataResult.error(() -> "Invalid color value: " + text);
            }
        }
        TextColor named = NAMED_COLORS.get(text);
        return named == null ? DataResult.error(() -> "Invalid color name: " + text) : DataResult.success(named);
    }

    /** Parses a colour as {@link #m_131268_} does; null when the text names no colour. */
    @Nullable
    public static TextColor parseColorOrNull(String text)
    {
        return m_131268_(text).result().orElse(null);
    }
}
