// Stand-in for Minecraft's ChatFormatting: working (the legacy colour and format codes).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.annotation.Nullable;
import net.minecraft.util.StringRepresentable;

public enum ChatFormatting implements StringRepresentable
{
    BLACK("BLACK", '0', 0, 0),
    DARK_BLUE("DARK_BLUE", '1', 1, 170),
    DARK_GREEN("DARK_GREEN", '2', 2, 43520),
    DARK_AQUA("DARK_AQUA", '3', 3, 43690),
    DARK_RED("DARK_RED", '4', 4, 11141120),
    DARK_PURPLE("DARK_PURPLE", '5', 5, 11141290),
    GOLD("GOLD", '6', 6, 16755200),
    GRAY("GRAY", '7', 7, 11184810),
    DARK_GRAY("DARK_GRAY", '8', 8, 5592405),
    BLUE("BLUE", '9', 9, 5592575),
    GREEN("GREEN", 'a', 10, 5635925),
    AQUA("AQUA", 'b', 11, 5636095),
    RED("RED", 'c', 12, 16733525),
    LIGHT_PURPLE("LIGHT_PURPLE", 'd', 13, 16733695),
    YELLOW("YELLOW", 'e', 14, 16777045),
    WHITE("WHITE", 'f', 15, 16777215),
    OBFUSCATED("OBFUSCATED", 'k', true),
    BOLD("BOLD", 'l', true),
    STRIKETHROUGH("STRIKETHROUGH", 'm', true),
    UNDERLINE("UNDERLINE", 'n', true),
    ITALIC("ITALIC", 'o', true),
    RESET("RESET", 'r', -1, null);

    public static final Codec<ChatFormatting> f_256868_ = StringRepresentable.m_216439_(ChatFormatting::values);
    public static final char f_178509_ = '\u00a7';
    private static final Map<String, ChatFormatting> FORMATTING_BY_NAME = Arrays.stream(values()).collect(Collectors.toMap(f -> cleanName(f.name), f -> f));
    private static final Pattern STRIP_FORMATTING_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private final String name;
    private final char code;
    private final boolean isFormat;
    private final String toString;
    private final int id;
    @Nullable
    private final Integer color;

    private static String cleanName(String name)
    {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
    }

    ChatFormatting(String name, char code, int id, @Nullable Integer color)
    {
        this(name, code, false, id, color);
    }

    ChatFormatting(String name, char code, boolean isFormat)
    {
        this(name, code, isFormat, -1, null);
    }

    ChatFormatting(String name, char code, boolean isFormat, int id, @Nullable Integer color)
    {
        this.name = name;
        this.code = code;
        this.isFormat = isFormat;
        this.id = id;
        this.color = color;
        this.toString = "\u00a7" + code;
    }

    public char m_178510_()
    {
        return this.code;
    }

    public char getChar()
    {
        return this.code;
    }

    public int m_126656_()
    {
        return this.id;
    }

    public int getId()
    {
        return this.id;
    }

    public boolean m_126661_()
    {
        return this.isFormat;
    }

    public boolean isFormat()
    {
        return this.isFormat;
    }

    public boolean m_126664_()
    {
        return !this.isFormat && this != RESET;
    }

    public boolean isColor()
    {
        return m_126664_();
    }

    @Nullable
    public Integer m_126665_()
    {
        return this.color;
    }

    @Nullable
    public Integer getColor()
    {
        return this.color;
    }

    public String m_126666_()
    {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public String getName()
    {
        return m_126666_();
    }

    @Override
    public String toString()
    {
        return this.toString;
    }

    @Nullable
    public static String m_126649_(@Nullable String text)
    {
        return text == null ? null : STRIP_FORMATTING_PATTERN.matcher(text).replaceAll("");
    }

    @Nullable
    public static String stripFormatting(@Nullable String text)
    {
        return m_126649_(text);
    }

    @Nullable
    public static ChatFormatting m_126657_(@Nullable String name)
    {
        return name == null ? null : FORMATTING_BY_NAME.get(cleanName(name));
    }

    @Nullable
    public static ChatFormatting getByName(@Nullable String name)
    {
        return m_126657_(name);
    }

    @Nullable
    public static ChatFormatting m_126647_(int id)
    {
        if (id < 0)
        {
            return RESET;
        }
        for (ChatFormatting f : values())
        {
            if (f.m_126656_() == id)
            {
                return f;
            }
        }
        return null;
    }

    @Nullable
    public static ChatFormatting m_126645_(char code)
    {
        char c = Character.toLowerCase(code);
        for (ChatFormatting f : values())
        {
            if (f.code == c)
            {
                return f;
            }
        }
        return null;
    }

    public static Collection<String> m_126653_(boolean colors, boolean formats)
    {
        List<String> list = new java.util.ArrayList<>();
        for (ChatFormatting f : values())
        {
            if ((!f.m_126664_() || colors) && (!f.m_126661_() || formats))
            {
                list.add(f.m_126666_());
            }
        }
        return list;
    }

    @Override
    public String m_7912_()
    {
        return this.m_126666_();
    }
}
