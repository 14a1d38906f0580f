/*
 * Checks registry holders against lists of tag entries. A holder matches an entry when the entry
 * is a tag and one of the holder's tag keys has an f_203868_ equal to the entry's id, or when
 * holder.m_203373_ accepts that id. is returns true on the first matching entry, and false for an
 * empty list. The allMatch variants require every holder to match and return true for an empty
 * collection.
 */
package com.pixelmonmod.pixelmon.api.tags;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagEntry;

public class TagsHelper {
   public static boolean is(Holder<?> holder, TagEntry... tags) {
      TagEntry[] entries = tags;
      int length = tags.length;

      for(int index = 0; index < length; ++index) {
         TagEntry t = entries[index];
         if (t.isTag() && holder.getTagKeys().anyMatch((tag) -> {
            return tag.f_203868_().equals(t.getId());
         })) {
            return true;
         }

         // This check runs for tag and non-tag entries alike, whenever the tag-key check above did
         // not match.
         if (holder.m_203373_(t.getId())) {
            return true;
         }
      }

      return false;
   }

   public static boolean is(Holder<?> holder, Collection<TagEntry> tagEntries) {
      for(TagEntry t : tagEntries) {
         if (t.isTag() && holder.getTagKeys().anyMatch((tag) -> {
            return tag.f_203868_().equals(t.getId());
         })) {
            return true;
         }

         if (holder.m_203373_(t.getId())) {
            return true;
         }
      }

      return false;
   }

   /**
    * Stops at the first holder that matches no entry.
    */
   public static boolean allMatch(Collection<Holder<?>> registry, Collection<TagEntry> tagEntries) {
      Iterator<Holder<?>> iterator = registry.iterator();

      do {
         if (!iterator.hasNext()) {
            return true;
         }
      } while(is(iterator.next(), tagEntries));

      return false;
   }

   /**
    * Each entry is turned into a holder with entryToHolder before it is checked.
    */
   public static <T> boolean allMatch(Collection<T> entries, Function<T, Holder<T>> entryToHolder, Collection<TagEntry> tagEntries) {
      Iterator<T> iterator = entries.iterator();

      do {
         if (!iterator.hasNext()) {
            return true;
         }
      } while(is(entryToHolder.apply(iterator.next()), tagEntries));

      return false;
   }
}
