// Stand-in for Minecraft's ComponentContents: working (what a chat component holds: literal text, a translation, ...).
package net.minecraft.network.chat;

import java.util.Optional;

public interface ComponentContents
{
    ComponentContents f_237124_ = new ComponentContents()
    {
        @Override
        public String toString()
        {
            return "empty";
        }
    };
    ComponentContents EMPTY = f_237124_;

    default <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style style)
    {
        return Optional.empty();
    }

    default <T> Optional<T> m_5651_(FormattedText.ContentConsumer<T> consumer)
    {
        return Optional.empty();
    }
}
