/*
 * Declares an empty class that has no fields and no behavior.
 */
package com.pixelmonmod.api.client.screen.widget.design;

public class GradientBackground {
}
