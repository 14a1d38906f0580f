package com.pixelmonmod.api.client.screen.render;

import com.pixelmonmod.api.client.screen.ScreenResources;

import net.minecraft.resources.ResourceLocation;

/**
 * A record value object that represents a texture sliced into 9 pieces.
 * For this format, there must be a texture where the pieces follow this layout:
 * <br/>
 * 1, 2, 3;
 * <br/>
 * 4, 5, 6;
 * <br/>
 * 7, 8, 9;
 * <br/>
 * where 5 is the default repeat texture which everything builds around. All pieces must be the same size, defined in pixels in this format.
 *
 * @param texture the resource location of the whole texture
 * @param textureSize the size of the texture in pixels
 * @param x the x offset on the texture where this nineslice starts
 * @param y the y offset on the texture where this nineslice starts
 * @param pieceSize the size of each piece of the nineslice
 */
public record NineSlice(ResourceLocation texture, int textureSize, int x, int y, int pieceSize) {

    /**
     * The vanilla nine-slice sheet is treated as 256 pixels.
     */
    public static NineSlice vanilla(int x, int y, int pieceSize) {
        return new NineSlice(ScreenResources.VANILLA_NINESLICES, 256, x, y, pieceSize);
    }
}
