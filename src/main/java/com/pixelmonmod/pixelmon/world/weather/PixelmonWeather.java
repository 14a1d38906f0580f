/*
 * Declares an empty public class with no fields or methods.
 */
package com.pixelmonmod.pixelmon.world.weather;

public class PixelmonWeather {
}
