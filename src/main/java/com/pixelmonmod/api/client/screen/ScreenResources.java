/*
 * Holds the texture location of the vanilla nine-slice sheet in the pixelmon namespace; the
 * constructor throws, so the class only serves constants.
 */
package com.pixelmonmod.api.client.screen;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

public class ScreenResources {

    public static final ResourceLocation VANILLA_NINESLICES = ResourceLocationHelper.ofTexture("pixelmon", "textures/gui/api/vanilla_nineslices.png");

    private ScreenResources() {
        throw new IllegalStateException("Cannot instantiate this class");
    }
}
