/*
 * Declares four constants, a sprite form and a 3D form each for Pokemon and Item.
 */
package com.pixelmonmod.pixelmon.client.gui.custom.overlays;

public enum GraphicTypes {
    PokemonSprite,
    Pokemon3D,
    ItemSprite,
    Item3D;
}
