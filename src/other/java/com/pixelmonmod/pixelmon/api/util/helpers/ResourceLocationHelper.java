/*
 * Builds ResourceLocations from strings. It lower-cases the input with Locale.ROOT and turns a
 * parse failure into null instead of an exception. It can also put paths under "textures/" and
 * extract the last segment of a path.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Locale;

import net.minecraft.ResourceLocationException;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationHelper {
   /**
    * Mixed case input is accepted because it is lower-cased first; still-invalid text yields null.
    */
   public static ResourceLocation of(String resourceLocation) {
      try {
         return new ResourceLocation(resourceLocation.toLowerCase(Locale.ROOT));
      } catch (ResourceLocationException e) {
         return null;
      }
   }

   public static ResourceLocation of(String namespace, String resourceLocation) {
      try {
         return new ResourceLocation(namespace.toLowerCase(Locale.ROOT), resourceLocation.toLowerCase(Locale.ROOT));
      } catch (ResourceLocationException e) {
         return null;
      }
   }

   public static ResourceLocation ofTexture(String resourceLocation) {
      return ofTexture(of(resourceLocation));
   }

   public static ResourceLocation ofTexture(String namespace, String resourceLocation) {
      return ofTexture(of(namespace, resourceLocation));
   }

   /**
    * Prefixes "textures/" to m_135815_ only when it is not already there, keeping the m_135827_
    * namespace, so repeated calls never double the prefix.
    */
   public static ResourceLocation ofTexture(ResourceLocation resourceLocation) {
      return resourceLocation.m_135815_().startsWith("textures/") ? resourceLocation : of(resourceLocation.m_135827_(), "textures/" + resourceLocation.m_135815_());
   }

   /**
    * Returns the text after the last "/" in m_135815_, or the whole value when there is no slash:
    * "gui/icon.png" gives "icon.png".
    */
   public static String getFileName(ResourceLocation resourceLocation) {
      String[] parts = resourceLocation.m_135815_().split("/");
      return parts[parts.length - 1];
   }
}
