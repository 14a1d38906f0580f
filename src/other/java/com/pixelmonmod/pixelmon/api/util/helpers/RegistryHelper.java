/*
 * Creates registry resource keys and compares them by text.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryHelper {
   /**
    * Compares both the m_211136_ and m_135782_ locations as strings, ignoring case, so keys
    * differing only in letter case count as equal.
    */
   public static boolean compareKeys(ResourceKey<?> key1, ResourceKey<?> key2) {
      return key1.m_211136_().toString().equalsIgnoreCase(key2.m_211136_().toString()) && key1.m_135782_().toString().equalsIgnoreCase(key2.m_135782_().toString());
   }

   /**
    * The string is lower-cased and parsed by ResourceLocationHelper.of before the key is built.
    */
   public static <T> ResourceKey<T> getKey(ResourceKey<Registry<T>> registry, String resourceLocation) {
      return getKey(registry, ResourceLocationHelper.of(resourceLocation));
   }

   public static <T> ResourceKey<T> getKey(ResourceKey<Registry<T>> registry, ResourceLocation resourceLocation) {
      return ResourceKey.m_135785_(registry, resourceLocation);
   }
}
