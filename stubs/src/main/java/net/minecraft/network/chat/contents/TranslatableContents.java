// Stand-in for Minecraft's TranslatableContents: working (a translation key and its arguments, filled from the loaded language; without a translation the key and its arguments are shown).
package net.minecraft.network.chat.contents;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.annotation.Nullable;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class TranslatableContents implements ComponentContents
{
    public static final Object[] f_237495_ = new Object[0];
    private static final FormattedText TEXT_PERCENT = FormattedText.m_130775_("%");
    private static final FormattedText TEXT_NULL = FormattedText.m_130775_("null");
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String f_237496_;
    @Nullable
    private final String f_263807_;
    private final Object[] f_237497_;
    @Nullable
    private Language f_237498_;
    private List<FormattedText> f_237499_ = ImmutableList.of();

    public TranslatableContents(String key, @Nullable String fallback, Object[] args)
    {
        this.f_237496_ = key;
        this.f_263807_ = fallback;
        this.f_237497_ = args;
    }

    private void decompose()
    {
        Language language = Language.m_128107_();
        if (language != this.f_237498_)
        {
            this.f_237498_ = language;
            if (language.m_6722_(this.f_237496_))
            {
                this.f_237499_ = this.decomposeOrKey(language.m_6834_(this.f_237496_));
            }
            else if (this.f_263807_ != null)
            {
                this.f_237499_ = this.decomposeOrKey(this.f_263807_);
            }
            else if (this.f_237496_.indexOf('%') >= 0)
            {
                // As the game does, a key with no translation is its own template (a message written in place).
                this.f_237499_ = this.decomposeOrKey(this.f_237496_);
            }
            else
            {
                // Here the stub handles a key with no translation, no fallback and no '%' by
                // showing the key followed by its arguments in brackets, so key "a.b" with
                // arguments 1 and 2 shows as "a.b [1, 2]". Minecraft instead uses the key itself
                // as the template, so the same contents show as just "a.b".
                this.f_237499_ = this.keyWithArgs();
            }
        }
    }

    private List<FormattedText> decomposeOrKey(String pattern)
    {
        try
        {
            ImmutableList.Builder<FormattedText> builder = ImmutableList.builder();
            this.m_237515_(pattern, builder::add);
            return builder.build();
        }
        catch (TranslatableFormatException e)
        {
            return ImmutableList.of(FormattedText.m_130775_(pattern));
        }
    }

    /** The text shown when no translation is known: the key, then its arguments in brackets. */
    private List<FormattedText> keyWithArgs()
    {
        List<FormattedText> parts = new ArrayList<>();
        parts.add(FormattedText.m_130775_(this.f_237496_));
        if (this.f_237497_.length > 0)
        {
            parts.add(FormattedText.m_130775_(" ["));
            for (int i = 0; i < this.f_237497_.length; ++i)
            {
                if (i > 0)
                {
                    parts.add(FormattedText.m_130775_(", "));
                }
                parts.add(this.m_237509_(i));
            }
            parts.add(FormattedText.m_130775_("]"));
        }
        return ImmutableList.copyOf(parts);
    }

    private void m_237515_(String pattern, java.util.function.Consumer<FormattedText> output)
    {
        Matcher matcher = FORMAT_PATTERN.matcher(pattern);
        try
        {
            int argIndex = 0;
            int pos = 0;
            while (matcher.find(pos))
            {
                int start = matcher.start();
                int end = matcher.end();
                if (start > pos)
                {
                    String before = pattern.substring(pos, start);
                    if (before.indexOf('%') != -1)
                    {
                        throw new IllegalArgumentException();
                    }
                    output.accept(FormattedText.m_130775_(before));
                }
                String kind = matcher.group(2);
                String whole = pattern.substring(start, end);
                if ("%".equals(kind) && "%%".equals(whole))
                {
                    output.accept(TEXT_PERCENT);
                }
                else
                {
                    if (!"s".equals(kind))
                    {
                        throw new TranslatableFormatException(this, "Unsupported format: '" + whole + "'");
                    }
                    String explicit = matcher.group(1);
                    int index = explicit != null ? Integer.parseInt(explicit) - 1 : argIndex++;
                    output.accept(this.m_237509_(index));
                }
                pos = end;
            }
            if (pos < pattern.length())
            {
                String rest = pattern.substring(pos);
                if (rest.indexOf('%') != -1)
                {
                    throw new IllegalArgumentException();
                }
                output.accept(FormattedText.m_130775_(rest));
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new TranslatableFormatException(this, e);
        }
    }

    private FormattedText m_237509_(int index)
    {
        if (index >= 0 && index < this.f_237497_.length)
        {
            Object arg = this.f_237497_[index];
            if (arg instanceof Component)
            {
                return (Component) arg;
            }
            return arg == null ? TEXT_NULL : FormattedText.m_130775_(arg.toString());
        }
        throw new TranslatableFormatException(this, index);
    }

    @Override
    public <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style style)
    {
        this.decompose();
        for (FormattedText part : this.f_237499_)
        {
            Optional<T> r = part.m_7451_(consumer, style);
            if (r.isPresent())
            {
                return r;
            }
        }
        return Optional.empty();
    }

    @Override
    public <T> Optional<T> m_5651_(FormattedText.ContentConsumer<T> consumer)
    {
        this.decompose();
        for (FormattedText part : this.f_237499_)
        {
            Optional<T> r = part.m_5651_(consumer);
            if (r.isPresent())
            {
                return r;
            }
        }
        return Optional.empty();
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof TranslatableContents))
        {
            return false;
        }
        TranslatableContents t = (TranslatableContents) other;
        return java.util.Objects.equals(this.f_237496_, t.f_237496_) && java.util.Objects.equals(this.f_263807_, t.f_263807_) && Arrays.equals(this.f_237497_, t.f_237497_);
    }

    @Override
    public int hashCode()
    {
        int i = this.f_237496_.hashCode();
        i = 31 * i + java.util.Objects.hashCode(this.f_263807_);
        return 31 * i + Arrays.hashCode(this.f_237497_);
    }

    @Override
    public String toString()
    {
        return "translation{key='" + this.f_237496_ + "'" + (this.f_263807_ != null ? ", fallback='" + this.f_263807_ + "'" : "") + ", args=" + Arrays.toString(this.f_237497_) + "}";
    }

    public String m_237508_()
    {
        return this.f_237496_;
    }

    public String getKey()
    {
        return this.f_237496_;
    }

    @Nullable
    public String m_264577_()
    {
        return this.f_263807_;
    }

    @Nullable
    public String getFallback()
    {
        return this.f_263807_;
    }

    public Object[] m_237523_()
    {
        return this.f_237497_;
    }

    public Object[] getArgs()
    {
        return this.f_237497_;
    }
}
