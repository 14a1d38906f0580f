package com.pixelmonmod.pixelmon.api.npc.interaction.context.placeholder;

import java.util.function.Function;

/**
 * A placeholder that substitutes a value derived from an input object into
 * text.
 *
 * @param <A> the type of the input object
 */
@FunctionalInterface
public interface ContextPlaceholder<A>
{
    /**
     * Called when all placeholders on a given component are being applied in any
     * order.
     *
     * @param input - The expected input, this is the object type for which these
     *              placeholders were designed for.
     * @param text  - The text object being modified.
     * @return The resulting text once all placeholders have applied their own
     * filtering.
     */
    String replace(A input, String text);

    /**
     * Builds a placeholder that replaces every literal occurrence of key, for example "%name%"
     * with "Bulbasaur", in the text.
     */
    public static <B> ContextPlaceholder<B> of(final String key, final Function<B, String> function)
    {
        // The function runs on each call even when the key is absent from the text; String.replace
        // throws if it returns null.
        return (value, text) -> text.replace(key, function.apply(value));
    }
}
