// Stand-in for Minecraft's MutableComponent: working (a component whose style and siblings can be changed).
package net.minecraft.network.chat;

import com.google.common.collect.Lists;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

public class MutableComponent implements Component
{
    private final ComponentContents f_237196_;
    private final List<Component> f_237197_;
    private Style f_237198_;

    public MutableComponent(ComponentContents contents, List<Component> siblings, Style style)
    {
        this.f_237196_ = contents;
        this.f_237197_ = siblings;
        this.f_237198_ = style;
    }

    public static MutableComponent m_237204_(ComponentContents contents)
    {
        return new MutableComponent(contents, Lists.newArrayList(), Style.f_131099_);
    }

    public static MutableComponent create(ComponentContents contents)
    {
        return m_237204_(contents);
    }

    @Override
    public ComponentContents m_214077_()
    {
        return this.f_237196_;
    }

    @Override
    public List<Component> m_7360_()
    {
        return this.f_237197_;
    }

    public MutableComponent m_6270_(Style style)
    {
        this.f_237198_ = style;
        return this;
    }

    public MutableComponent setStyle(Style style)
    {
        return this.m_6270_(style);
    }

    @Override
    public Style m_7383_()
    {
        return this.f_237198_;
    }

    public MutableComponent m_130946_(String text)
    {
        return this.m_7220_(Component.m_237113_(text));
    }

    public MutableComponent append(String text)
    {
        return this.m_130946_(text);
    }

    public MutableComponent m_7220_(Component sibling)
    {
        this.f_237197_.add(sibling);
        return this;
    }

    public MutableComponent append(Component sibling)
    {
        return this.m_7220_(sibling);
    }

    public MutableComponent m_130938_(UnaryOperator<Style> op)
    {
        this.m_6270_(op.apply(this.m_7383_()));
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> op)
    {
        return this.m_130938_(op);
    }

    public MutableComponent m_130948_(Style style)
    {
        this.m_6270_(style.m_131146_(this.m_7383_()));
        return this;
    }

    public MutableComponent withStyle(Style style)
    {
        return this.m_130948_(style);
    }

    public MutableComponent m_130944_(ChatFormatting... formats)
    {
        this.m_6270_(this.m_7383_().m_131152_(formats));
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats)
    {
        return this.m_130944_(formats);
    }

    public MutableComponent m_130940_(ChatFormatting format)
    {
        this.m_6270_(this.m_7383_().m_131157_(format));
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format)
    {
        return this.m_130940_(format);
    }

    public MutableComponent m_269348_(int rgb)
    {
        this.m_6270_(this.m_7383_().m_178520_(rgb));
        return this;
    }

    @Override
    public FormattedCharSequence m_7532_()
    {
        // This stub builds the ordered text anew on every call, while Minecraft's MutableComponent
        // keeps the result and rebuilds it only when the active Language instance has changed.
        return Language.m_128107_().m_5536_(this);
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof MutableComponent))
        {
            return false;
        }
        MutableComponent c = (MutableComponent) other;
        return this.f_237196_.equals(c.f_237196_) && this.f_237198_.equals(c.f_237198_) && this.f_237197_.equals(c.f_237197_);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.f_237196_, this.f_237198_, this.f_237197_);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(this.f_237196_.toString());
        boolean styled = !this.f_237198_.m_131179_();
        boolean hasSiblings = !this.f_237197_.isEmpty();
        if (styled || hasSiblings)
        {
            sb.append('[');
            if (styled)
            {
                sb.append("style=").append(this.f_237198_);
            }
            if (styled && hasSiblings)
            {
                sb.append(", ");
            }
            if (hasSiblings)
            {
                sb.append("siblings=").append(this.f_237197_);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
