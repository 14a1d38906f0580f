// Stand-in for Minecraft's SharedSuggestionProvider: working (suggestion helpers for command arguments).
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public interface SharedSuggestionProvider
{
    Collection<String> m_5982_();

    default Collection<String> m_6264_()
    {
        return this.m_5982_();
    }

    boolean m_6761_(int level);

    static boolean m_82954_(String text, String remaining)
    {
        for (int i = 0; !remaining.startsWith(text, i); ++i)
        {
            i = remaining.indexOf('_', i);
            if (i < 0)
            {
                return false;
            }
        }
        return true;
    }

    static CompletableFuture<Suggestions> m_82957_(Stream<ResourceLocation> values, SuggestionsBuilder builder)
    {
        return m_82926_(values::iterator, builder);
    }

    static CompletableFuture<Suggestions> m_82970_(Iterable<String> values, SuggestionsBuilder builder)
    {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String s : values)
        {
            if (m_82954_(remaining, s.toLowerCase(Locale.ROOT)))
            {
                builder.suggest(s);
            }
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> m_82967_(String[] values, SuggestionsBuilder builder)
    {
        return m_82970_(java.util.Arrays.asList(values), builder);
    }

    static CompletableFuture<Suggestions> m_82926_(Iterable<ResourceLocation> values, SuggestionsBuilder builder)
    {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (ResourceLocation loc : values)
        {
            String s = loc.toString();
            // Matches the full id or the path for every namespace; the game, given no colon,
            // matches the namespace or, for minecraft ids only, the path, so typing stone here
            // also suggests other:stone.
            if (m_82954_(remaining, s) || m_82954_(remaining, loc.m_135815_()))
            {
                builder.suggest(s);
            }
        }
        return builder.buildFuture();
    }

    static <T> void m_82938_(Iterable<T> values, String remaining, Function<T, ResourceLocation> toId, java.util.function.Consumer<T> output)
    {
        boolean hasColon = remaining.indexOf(':') > -1;
        for (T value : values)
        {
            ResourceLocation id = toId.apply(value);
            if (hasColon ? m_82954_(remaining, id.toString()) : m_82954_(remaining, id.m_135827_()) || id.m_135827_().equals("minecraft") && m_82954_(remaining, id.m_135815_()))
            {
                output.accept(value);
            }
        }
    }
}
