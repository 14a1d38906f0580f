/*
 * An empty model class that adds nothing to PixelmonModelBase.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.unimplemented;

import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;

public class ModelGlalie extends PixelmonModelBase {
}
