/*
 * Resolves the file names a ValveStudioModel refers to. A name containing a colon is parsed as a
 * full resource location. Any other name, or a colon name that fails to parse, is looked up beside
 * this model's own resource under the tcg namespace.
 */
package com.pixelmonmod.tcg.client.renderers;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.smd.GabeNewellException;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.tcg.TCG;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public class TCGValveStudioModel extends ValveStudioModel {
    public TCGValveStudioModel(ResourceLocation resource) throws GabeNewellException {
        super(resource);
    }

    @Override
    public ResourceLocation getResource(String fileName) {
        if (fileName.contains(":")) {
            ResourceLocation resourceLocation = ResourceLocation.m_135820_(fileName);
            if (resourceLocation != null) {
                return resourceLocation;
            } else {
                TCG.LOGGER.debug("There was an error attempting to load " + fileName + " (potentially invalid location check ResourceLocation specifications)");
            }
        }
        // Resolve the file relative to this model's directory
        String urlAsString = this.resource.m_135815_();
        // The path is cut before its last character 47. A resource path without that character
        // gives -1, and substring then throws. The joined result is lowercased as a whole,
        // including the directory part.
        int lastIndex = urlAsString.lastIndexOf(47);
        String startString = urlAsString.substring(0, lastIndex);
        return ResourceLocationHelper.of("tcg", (startString + "/" + fileName).toLowerCase(Locale.ROOT));
    }
}
