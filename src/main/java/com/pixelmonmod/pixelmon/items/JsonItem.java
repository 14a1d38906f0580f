/*
 * Single-method contract: implementers return a texture folder string.
 */
package com.pixelmonmod.pixelmon.items;

public interface JsonItem {
    String getTextureFolder();
}
