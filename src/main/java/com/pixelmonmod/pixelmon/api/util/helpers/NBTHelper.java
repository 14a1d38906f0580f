/*
 * Reads an NBT value through a supplied getter, falling back to a default when m_128441_ rejects
 * the key.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.function.BiFunction;

import net.minecraft.nbt.CompoundTag;

public class NBTHelper {
   public static <T> T getOrDefault(CompoundTag nbt, String key, T defaultValue, BiFunction<CompoundTag, String, T> function) {
      return nbt.m_128441_(key) ? function.apply(nbt, key) : defaultValue;
   }
}
