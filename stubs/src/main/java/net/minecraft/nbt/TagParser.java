// Stand-in for Minecraft's TagParser: working (reads NBT from its text form, SNBT; JSON objects read too).
package net.minecraft.nbt;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TagParser
{
    private static final Pattern DOUBLE_NO_SUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private final String text;
    private int cursor;

    public TagParser(String text)
    {
        this.text = text;
    }

    public static CompoundTag m_129359_(String text) throws CommandSyntaxException
    {
        return new TagParser(text).m_129373_();
    }

    public static CompoundTag parseTag(String text) throws CommandSyntaxException
    {
        return m_129359_(text);
    }

    public CompoundTag m_129373_() throws CommandSyntaxException
    {
        CompoundTag tag = this.m_129371_();
        this.skipWhitespace();
        if (this.canRead())
        {
            throw this.error("Unexpected trailing data");
        }
        return tag;
    }

    public Tag m_129372_() throws CommandSyntaxException
    {
        return this.readValue();
    }

    private CommandSyntaxException error(String message)
    {
        return new SimpleCommandExceptionType(new LiteralMessage(message + " at position " + this.cursor + ": " + this.text)).create();
    }

    private boolean canRead()
    {
        return this.cursor < this.text.length();
    }

    private char peek()
    {
        return this.text.charAt(this.cursor);
    }

    private void skipWhitespace()
    {
        while (this.canRead() && Character.isWhitespace(this.peek()))
        {
            ++this.cursor;
        }
    }

    private void expect(char c) throws CommandSyntaxException
    {
        this.skipWhitespace();
        if (!this.canRead() || this.peek() != c)
        {
            throw this.error("Expected '" + c + "'");
        }
        ++this.cursor;
    }

    private static boolean isUnquoted(char c)
    {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private String readKey() throws CommandSyntaxException
    {
        this.skipWhitespace();
        if (!this.canRead())
        {
            throw this.error("Expected key");
        }
        char c = this.peek();
        if (c == '"' || c == '\'')
        {
            return this.readQuoted();
        }
        int start = this.cursor;
        while (this.canRead() && isUnquoted(this.peek()))
        {
            ++this.cursor;
        }
        if (start == this.cursor)
        {
            throw this.error("Expected key");
        }
        return this.text.substring(start, this.cursor);
    }

    private String readQuoted() throws CommandSyntaxException
    {
        char quote = this.peek();
        ++this.cursor;
        StringBuilder sb = new StringBuilder();
        boolean escaped = false;
        while (this.canRead())
        {
            char c = this.peek();
            ++this.cursor;
            if (escaped)
            {
                switch (c)
                {
                    case 'n':
                        sb.append('\n');
                        break;
                    case 't':
                        sb.append('\t');
                        break;
                    default:
                        sb.append(c);
                }
                escaped = false;
            }
            else if (c == '\\')
            {
                escaped = true;
            }
            else if (c == quote)
            {
                return sb.toString();
            }
            else
            {
                sb.append(c);
            }
        }
        throw this.error("Unclosed quoted string");
    }

    private Tag readValue() throws CommandSyntaxException
    {
        this.skipWhitespace();
        if (!this.canRead())
        {
            throw this.error("Expected value");
        }
        char c = this.peek();
        if (c == '{')
        {
            return this.m_129371_();
        }
        if (c == '[')
        {
            return this.readList();
        }
        if (c == '"' || c == '\'')
        {
            return StringTag.m_129297_(this.readQuoted());
        }
        int start = this.cursor;
        while (this.canRead() && isUnquoted(this.peek()))
        {
            ++this.cursor;
        }
        if (start == this.cursor)
        {
            throw this.error("Expected value");
        }
        return this.type(this.text.substring(start, this.cursor));
    }

    private Tag type(String s)
    {
        try
        {
            if (FLOAT.matcher(s).matches())
            {
                return FloatTag.m_128566_(Float.parseFloat(s.substring(0, s.length() - 1)));
            }
            if (BYTE.matcher(s).matches())
            {
                return ByteTag.m_128266_(Byte.parseByte(s.substring(0, s.length() - 1)));
            }
            if (LONG.matcher(s).matches())
            {
                return LongTag.m_128882_(Long.parseLong(s.substring(0, s.length() - 1)));
            }
            if (SHORT.matcher(s).matches())
            {
                return ShortTag.m_129258_(Short.parseShort(s.substring(0, s.length() - 1)));
            }
            if (INT.matcher(s).matches())
            {
                return IntTag.m_128679_(Integer.parseInt(s));
            }
            if (DOUBLE.matcher(s).matches())
            {
                return DoubleTag.m_128500_(Double.parseDouble(s.substring(0, s.length() - 1)));
            }
            if (DOUBLE_NO_SUFFIX.matcher(s).matches())
            {
                return DoubleTag.m_128500_(Double.parseDouble(s));
            }
            if ("true".equalsIgnoreCase(s))
            {
                return ByteTag.f_128257_;
            }
            if ("false".equalsIgnoreCase(s))
            {
                return ByteTag.f_128256_;
            }
        }
        catch (NumberFormatException e)
        {
        }
        return StringTag.m_129297_(s);
    }

    public CompoundTag m_129371_() throws CommandSyntaxException
    {
        this.expect('{');
        CompoundTag tag = new CompoundTag();
        this.skipWhitespace();
        while (this.canRead() && this.peek() != '}')
        {
            String key = this.readKey();
            this.expect(':');
            tag.m_128365_(key, this.readValue());
            this.skipWhitespace();
            if (this.canRead() && this.peek() == ',')
            {
                ++this.cursor;
                this.skipWhitespace();
            }
            else
            {
                break;
            }
        }
        this.expect('}');
        return tag;
    }

    private Tag readList() throws CommandSyntaxException
    {
        this.expect('[');
        this.skipWhitespace();
        if (this.cursor + 1 < this.text.length() && this.text.charAt(this.cursor + 1) == ';' && "BIL".indexOf(this.peek()) >= 0)
        {
            char kind = this.peek();
            this.cursor += 2;
            List<Tag> values = this.readElements();
            switch (kind)
            {
                case 'B':
                {
                    byte[] a = new byte[values.size()];
                    for (int i = 0; i < a.length; ++i)
                    {
                        a[i] = ((NumericTag) values.get(i)).m_7063_();
                    }
                    return new ByteArrayTag(a);
                }
                case 'I':
                {
                    int[] a = new int[values.size()];
                    for (int i = 0; i < a.length; ++i)
                    {
                        a[i] = ((NumericTag) values.get(i)).m_7047_();
                    }
                    return new IntArrayTag(a);
                }
                default:
                {
                    long[] a = new long[values.size()];
                    for (int i = 0; i < a.length; ++i)
                    {
                        a[i] = ((NumericTag) values.get(i)).m_7046_();
                    }
                    return new LongArrayTag(a);
                }
            }
        }
        ListTag list = new ListTag();
        for (Tag value : this.readElements())
        {
            if (!list.m_7614_(list.size(), value))
            {
                throw this.error("Can't insert " + value.m_6458_().m_5986_() + " into list of " + list.m_7264_());
            }
        }
        return list;
    }

    private List<Tag> readElements() throws CommandSyntaxException
    {
        List<Tag> values = new ArrayList<>();
        this.skipWhitespace();
        while (this.canRead() && this.peek() != ']')
        {
            values.add(this.readValue());
            this.skipWhitespace();
            if (this.canRead() && this.peek() == ',')
            {
                ++this.cursor;
                this.skipWhitespace();
            }
            else
            {
                break;
            }
        }
        this.expect(']');
        return values;
    }
}
