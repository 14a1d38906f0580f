/*
 * Converts PaletteProperties to and from JSON for Gson through PaletteProperties.CODEC.
 * deserialize decodes the object and throws JsonParseException on any codec error. If DataCopier
 * holds a palette, a clone of it fills the fields the new one leaves null or empty. In every path
 * the result is passed to DataCopier.setPalette, so each decoded palette becomes the template for
 * the next call. serialize encodes with RegistryOps built from the current server, so that
 * registry holders such as sounds can be written.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.pokemon.species.DataCopier;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryOps;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PalettePropertiesTypeAdapter implements JsonSerializer<PaletteProperties>, JsonDeserializer<PaletteProperties>
{
    @Override
    public PaletteProperties deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        JsonObject object = json.getAsJsonObject();
        var dataResult = PaletteProperties.CODEC.decode(JsonOps.INSTANCE, object);

        // Fail on any decoding error
        if (dataResult.error().isPresent())
        {
            // The codec's error message becomes the exception text, so a malformed palette stops
            // parsing here rather than yielding a partial object.
            throw new JsonParseException(dataResult.error().get().message());
        }

        // Cloned so that the stored template is not the object whose values are reused below.
        PaletteProperties defaultPalette = DataCopier.getPalette().map(PaletteProperties::clone).orElse(null);
        // Decodes a second time. The check above ensures the left side is present, and the first
        // element of its Pair is the palette.
        PaletteProperties decodedPalette = PaletteProperties.CODEC.decode(JsonOps.INSTANCE, object).get().left().get().getFirst();

        // Return the decoded one if we have no default data
        if (defaultPalette == null)
        {
            // With no template the decoded palette is kept as it is and also stored as the
            // template.
            DataCopier.setPalette(decodedPalette);
            return decodedPalette;
        }

        String name = decodedPalette.getName();
        String translationKey = decodedPalette.getTranslationKey();
        ModelLocator[] modelLocators = decodedPalette.getModelLocators();
        // Read directly from the field because getSprite resolves to a ResourceLocation, while the
        // constructor needs the ResourceWithFallback.
        ResourceWithFallback sprite = decodedPalette.sprite;
        AmbientParticleSettings particle = decodedPalette.getParticle();
        List<Holder<SoundEvent>> sounds = decodedPalette.sounds;

        // Fill missing or empty values from the default palette
        if (translationKey == null || translationKey.isEmpty()) translationKey = defaultPalette.getTranslationKey();
        if (sprite == null) sprite = defaultPalette.sprite;
        // Example: a palette with an empty "models" list takes the locator array of the stored
        // template.
        if (modelLocators == null || modelLocators.length == 0) modelLocators = defaultPalette.getModelLocators();
        if (particle == null) particle = defaultPalette.getParticle();
        if (sounds == null || sounds.size() == 0) sounds = defaultPalette.sounds;

        // Rebuilt through the constructor so that the merged values go through the same array
        // conversion as a normal decode.
        PaletteProperties palette = new PaletteProperties(name, translationKey, Arrays.asList(modelLocators), sprite, sounds, Optional.ofNullable(particle));
        DataCopier.setPalette(palette);
        return palette;
    }

    @Override
    public JsonElement serialize(PaletteProperties src, Type typeOfSrc, JsonSerializationContext context)
    {
        // Any encoding failure shows up as an exception from the final get calls, with no codec
        // message attached.
        return PaletteProperties.CODEC.encode(
                src,
                RegistryOps.m_255058_(JsonOps.INSTANCE, ServerLifecycleHooks.getCurrentServer().m_206579_()),
                new JsonObject()
        ).get().left().get();
    }
}
