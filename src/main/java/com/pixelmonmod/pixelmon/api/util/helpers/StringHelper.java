/*
 * Formats and parses text: splitting values after a key, stripping characters to form IDs, and
 * capitalising words. It also renders durations as chat components and folds number lists into
 * ranges. All methods are static. The duration formatter builds translatable parts from the
 * pixelmon.time.* keys and joins them.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class StringHelper {
   /**
    * Anything other than ASCII letters, digits and underscore counts as special.
    */
   private static final Pattern NON_ALPHANUMERIC = Pattern.compile("[^a-zA-Z0-9_]");
   private static final long SECONDS_PER_MINUTE = 60L;
   private static final long MINUTES_PER_HOUR = 60L;
   private static final long SECONDS_PER_HOUR = 3600L;
   private static final long SECONDS_PER_DAY = 86400L;

   /**
    * Returns null when the key never splits the string, e.g. "abc" with key "=" or "a=" with key
    * "=" (String.split drops trailing empties). Otherwise returns one value per occurrence: "a=1 b
    * x=2" gives ["1", "2"].
    */
   public static String[] findValuesAfterKeyBeforeSpace(String toSearch, String key) {
      // The key is treated as a regular expression by String.split, so metacharacters such as "."
      // or "|" need escaping by the caller.
      String[] split = toSearch.split(key);
      if (split.length != 0 && split.length != 1) {
         List<String> value = Lists.newArrayList();

         // Index 0 is the text before the first key and is skipped.
         for(int i = 1; i < split.length; ++i) {
            value.add(calculateValueBeforeSpace(split[i]));
         }

         return value.toArray(new String[0]);
      } else {
         return null;
      }
   }

   private static String calculateValueBeforeSpace(String toSearch) {
      StringBuilder builder = new StringBuilder();

      for(char c : toSearch.toCharArray()) {
         // Stops at the first Unicode space character, so a value is everything up to the next
         // space or the end of the segment.
         if (Character.isSpaceChar(c)) {
            break;
         }

         builder.append(c);
      }

      return builder.toString();
   }

   public static String stripSpecialCharacters(String in) {
      return NON_ALPHANUMERIC.matcher(in).replaceAll("");
   }

   /**
    * Lower-cases before stripping so capitals survive as letters: "Mr. Mime" becomes "mrmime".
    */
   public static String toID(String in) {
      return stripSpecialCharacters(in.toLowerCase(Locale.ROOT));
   }

   public static MutableComponent getFormattedDuration(long timeMillis) {
      return getFormattedDuration(timeMillis, false);
   }

   /**
    * Example: 90,061,000 ms is 90,061 s, giving 1 day, 1 hour, 1 minute and 1 second. Zero-valued
    * parts are left out entirely.
    */
   public static MutableComponent getFormattedDuration(long timeMillis, boolean fullOutWritten) {
      // Whole seconds only; the leftover milliseconds are truncated.
      long seconds = TimeUnit.SECONDS.convert(timeMillis, TimeUnit.MILLISECONDS);
      long days = seconds / SECONDS_PER_DAY;
      // Hours are taken modulo 24 because whole days are already counted separately; minutes
      // likewise wrap at 60.
      long hours = seconds / SECONDS_PER_HOUR % 24L;
      long minutes = seconds / SECONDS_PER_MINUTE % MINUTES_PER_HOUR;
      seconds %= SECONDS_PER_MINUTE;
      MutableComponent textComponent = Component.m_237113_("");
      textComponent.m_7220_(getPartFormatted(days, "day", fullOutWritten));
      textComponent.m_7220_(getPartFormatted(hours, "hour", fullOutWritten));
      textComponent.m_7220_(getPartFormatted(minutes, "minute", fullOutWritten));
      textComponent.m_7220_(getPartFormatted(seconds, "second", fullOutWritten));
      return textComponent;
   }

   private static MutableComponent getPartFormatted(long amount, String translationKey, boolean fullOutWritten) {
      if (amount > 0L) {
         String translationPrefix = "pixelmon.time." + translationKey;
         MutableComponent suffix;
         if (fullOutWritten) {
            // The plural key is used only for amounts above one, so 1 uses ".full" and 2 uses
            // ".full.plural".
            boolean plural = amount > 1L;
            suffix = Component.m_237113_(" ").m_7220_(TextHelper.translate(plural ? translationPrefix + ".full.plural" : translationPrefix + ".full").m_7220_(Component.m_237113_(" ")));
         } else {
            suffix = TextHelper.translate(translationPrefix);
         }

         // The number comes first, followed by the short or full unit text.
         return Component.m_237113_(amount + "").m_7220_(suffix);
      } else {
         // Empty components let the caller append every unit unconditionally.
         return Component.m_237113_("");
      }
   }

   /**
    * Returns an empty string for null or empty input; only the first character changes and the
    * rest is kept as given.
    */
   public static String capitalizeString(String str) {
      return str != null && !str.isEmpty() ? str.substring(0, 1).toUpperCase() + str.substring(1) : "";
   }
   /**
    * Joins sorted numbers, folding runs into ranges: [1, 2, 3, 5] gives "1-3, 5".
    */
   /**
    * Upper-cases the first letter of every word: "deep dark" gives "Deep Dark".
    */
   public static String capitalizeAllWords(String str) {
      if (str == null || str.isEmpty()) {
         return "";
      }
      StringBuilder builder = new StringBuilder(str.length());
      boolean start = true;
      for (char c : str.toCharArray()) {
         builder.append(start ? Character.toUpperCase(c) : c);
         // Any whitespace character re-arms capitalisation, so a word after several spaces or a
         // tab is still upper-cased.
         start = Character.isWhitespace(c);
      }
      return builder.toString();
   }

   /**
    * Example: [5, 3, 2, 2, 1] gives "1-3, 5"; duplicates fold into the current run.
    */
   public static String buildStringForConsecutiveNumbers(List<Integer> numbers) {
      // Sorts a copy, so the caller's list is left in its order.
      List<Integer> sorted = Lists.newArrayList(numbers);
      sorted.sort(Integer::compareTo);
      StringBuilder builder = new StringBuilder();
      int i = 0;
      while (i < sorted.size()) {
         int start = sorted.get(i);
         int end = start;
         // The <= test absorbs duplicates, and Math.max keeps the run's end from moving backwards.
         while (i + 1 < sorted.size() && sorted.get(i + 1) <= end + 1) {
            end = Math.max(end, sorted.get(++i));
         }
         if (builder.length() > 0) {
            builder.append(", ");
         }
         builder.append(start == end ? String.valueOf(start) : start + "-" + end);
         i++;
      }
      return builder.toString();
   }
}
