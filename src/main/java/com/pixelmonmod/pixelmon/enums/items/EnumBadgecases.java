/*
 * Seven badge case colours as plain constants with no extra data.
 */
package com.pixelmonmod.pixelmon.enums.items;

public enum EnumBadgecases {
  Black, White, Pink, Green, Blue, Yellow, Red;
}
