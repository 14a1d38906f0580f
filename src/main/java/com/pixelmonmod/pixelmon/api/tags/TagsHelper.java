/*
 * Tests whether a registry holder matches any of a set of tag entries. Both `is` overloads return
 * true at the first entry that matches. For tag entries they compare each of the holder's tag
 * keys' `f_203868_()` with the entry id. Every entry, tag or not, is then also checked with
 * `m_203373_` on its id. The `allMatch` overloads require every holder, or every converted value,
 * to pass `is`.
 */
package com.pixelmonmod.pixelmon.api.tags;

import java.util.Collection;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagKey;

public class TagsHelper {

    /**
     * Reads tag keys through `getTagKeys()`, so any holder kind is checked. An empty `tags` array
     * yields false.
     */
    public static boolean is(Holder<?> holder, TagEntry... tags) {
        for (TagEntry tag : tags) {
            if (tag.isTag() && holder.getTagKeys().anyMatch(tagKey -> tagKey.f_203868_().equals(tag.getId()))) {
                return true;
            }
            if (holder.m_203373_(tag.getId())) return true;
        }
        return false;
    }

    public static boolean is(Holder<?> holder, Collection<TagEntry> tags) {
        for (TagEntry tag : tags) {
            // Null entries are skipped here; the varargs overload has no such check.
            if (tag == null) continue;
            // Only a `Holder.Reference` has its `f_205749_` keys scanned. Other holder kinds reach
            // only the `m_203373_` check.
            if (tag.isTag() && holder instanceof Holder.Reference<?> reference) {
                for (TagKey<?> tagKey : reference.f_205749_) {
                    if (tagKey.f_203868_().equals(tag.getId())) return true;
                }
            }
            if (holder.m_203373_(tag.getId())) return true;
        }
        return false;
    }

    /**
     * Stops at the first holder that fails. An empty `holders` collection returns true.
     */
    public static boolean allMatch(Collection<Holder<?>> holders, Collection<TagEntry> tags) {
        for (Holder<?> holder : holders) {
            if (!is(holder, tags)) return false;
        }
        return true;
    }

    /**
     * `converter` is applied to each value just before its check, so values after the first
     * failure are never converted.
     */
    public static <T> boolean allMatch(Collection<T> values, Function<T, Holder<T>> converter, Collection<TagEntry> tags) {
        for (T value : values) {
            if (!is(converter.apply(value), tags)) return false;
        }
        return true;
    }
}
