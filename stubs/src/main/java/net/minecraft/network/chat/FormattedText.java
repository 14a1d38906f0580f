// Stand-in for Minecraft's FormattedText: working (text that can be walked piece by piece with its style).
package net.minecraft.network.chat;

import com.google.common.collect.ImmutableList;
import java.util.List;
import java.util.Optional;

public interface FormattedText
{
    /**
     * The stop marker holds Boolean.TRUE in this stub, whereas Minecraft's holds Unit.INSTANCE.
     * Walks only test whether the result is present, so either value ends them the same way.
     */
    Optional<Object> f_130759_ = Optional.of(Boolean.TRUE);
    FormattedText f_130760_ = new FormattedText()
    {
        @Override
        public <T> Optional<T> m_5651_(FormattedText.ContentConsumer<T> consumer)
        {
            return Optional.empty();
        }

        @Override
        public <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style style)
        {
            return Optional.empty();
        }
    };
    FormattedText EMPTY = f_130760_;

    <T> Optional<T> m_5651_(FormattedText.ContentConsumer<T> consumer);

    <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style style);

    static FormattedText m_130775_(String text)
    {
        return new FormattedText()
        {
            @Override
            public <T> Optional<T> m_5651_(FormattedText.ContentConsumer<T> consumer)
            {
                return consumer.m_130809_(text);
            }

            @Override
            public <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style style)
            {
                return consumer.m_7164_(style, text);
            }
        };
    }

    static FormattedText m_130762_(String text, Style ownStyle)
    {
        return new FormattedText()
        {
            @Override
            public <T> Optional<T> m_5651_(FormattedText.ContentConsumer<T> consumer)
            {
                return consumer.m_130809_(text);
            }

            @Override
            public <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style style)
            {
                return consumer.m_7164_(ownStyle.m_131146_(style), text);
            }
        };
    }

    static FormattedText m_130773_(FormattedText... parts)
    {
        return m_130768_(ImmutableList.copyOf(parts));
    }

    static FormattedText m_130768_(List<? extends FormattedText> parts)
    {
        return new FormattedText()
        {
            @Override
            public <T> Optional<T> m_5651_(FormattedText.ContentConsumer<T> consumer)
            {
                for (FormattedText part : parts)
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
            public <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style style)
            {
                for (FormattedText part : parts)
                {
                    Optional<T> r = part.m_7451_(consumer, style);
                    if (r.isPresent())
                    {
                        return r;
                    }
                }
                return Optional.empty();
            }
        };
    }

    default String getString()
    {
        StringBuilder sb = new StringBuilder();
        this.m_5651_(text -> {
            sb.append(text);
            return Optional.empty();
        });
        return sb.toString();
    }

    interface ContentConsumer<T>
    {
        Optional<T> m_130809_(String text);
    }

    interface StyledContentConsumer<T>
    {
        Optional<T> m_7164_(Style style, String text);
    }
}
