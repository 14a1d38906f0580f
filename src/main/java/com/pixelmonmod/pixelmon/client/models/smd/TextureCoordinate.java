package com.pixelmonmod.pixelmon.client.models.smd;

/**
 * A texture coordinate of one face corner.
 */
public record TextureCoordinate(float u, float v) {
}
