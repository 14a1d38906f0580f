/*
 * Reads and writes palettes as JSON through Gson. Reading starts from a clone of the palette last
 * read through DataCopier, so any field the JSON leaves out keeps that palette's value. The result
 * is stored back so the next palette inherits from it, which makes the reading order matter.
 * Writing emits only the name, resolved translation key, locators, sprite, texture and particle
 * id.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.google.common.collect.Lists;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.DataCopier;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.FlyingModelPredicate;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.client.particle.ParticleSystems;
import com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects.PaletteParticles;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class PalettePropertiesTypeAdapter implements JsonSerializer<PaletteProperties>, JsonDeserializer<PaletteProperties> {

    @Override
    public PaletteProperties deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();

        // When there is no earlier palette, a blank one is used, and its locators and resources
        // stay null unless the JSON sets them.
        PaletteProperties palette = DataCopier.getPalette().map(PaletteProperties::clone).orElse(new PaletteProperties());

        palette.name = object.get("name").getAsString();
        if (object.has("translationKey")) {
            palette.translationKey = object.get("translationKey").getAsString();
        } else {
            // The key is reset rather than inherited, so a palette without one gets the key
            // derived from its name.
            palette.translationKey = "";
        }
        // A single modelLocator becomes a one-element array. modelLocators is read next and wins
        // if both are present.
        if (object.has("modelLocator")) {
            palette.modelLocators = new ModelLocator[]{context.deserialize(object.get("modelLocator"), ModelLocator.class)};
        }
        if (object.has("modelLocators")) {
            palette.modelLocators = context.deserialize(object.get("modelLocators"), ModelLocator[].class);
        }
        // The flying locator gets a FlyingModelPredicate(10) and is placed at index 0, ahead of
        // the others. For example, one flying locator plus two plain ones gives [flying, plain1,
        // plain2].
        if (object.has("flyingModelLocator")) {
            ModelLocator modelLocator = context.deserialize(object.get("flyingModelLocator"), ModelLocator.class);
            modelLocator.setPredicate(new FlyingModelPredicate(10));
            List<ModelLocator> modelLocators = Lists.newArrayList(modelLocator);
            modelLocators.addAll(Arrays.asList(palette.modelLocators));
            palette.modelLocators = modelLocators.toArray(new ModelLocator[0]);
        }
        if (palette.modelLocators == null || palette.modelLocators.length == 0) {
            System.out.println("NULL MODEL LOCATOR " + palette.name + " " + ((Stats) DataCopier.getForm().get()).getName());
        }
        // Resources go through the setters so that each one passes through ensureTexture.
        if (object.has("sprite")) {
            palette.setSprite(context.deserialize(object.get("sprite"), ResourceWithFallback.class));
        }
        if (object.has("texture")) {
            palette.setTexture(context.deserialize(object.get("texture"), ResourceWithFallback.class));
        }
        if (object.has("emissive")) {
            palette.setEmissive(context.deserialize(object.get("emissive"), ResourceWithFallback.class));
        }
        if (object.has("normalMap")) {
            palette.setNormalMap(context.deserialize(object.get("normalMap"), ResourceWithFallback.class));
        }
        if (object.has("particle")) {
            ResourceLocation particleLocation = context.deserialize(object.get("particle"), ResourceLocation.class);
            PaletteParticles particles;
            // A location whose m_135827_ equals "arcanery", ignoring case, is resolved as a
            // particle system; any other goes through the Forge particle-type registry. A location
            // that is not found leaves the palette with no particle, even if it had inherited one.
            if (particleLocation.m_135827_().equalsIgnoreCase("arcanery")) {
                ParticleSystems system = ParticleSystems.get(particleLocation);
                if (system != null) {
                    particles = new PaletteParticles(system);
                } else {
                    particles = null;
                }
            } else {
                ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(particleLocation);
                if (type != null) {
                    particles = new PaletteParticles(type);
                } else {
                    particles = null;
                }
            }
            palette.particle = particles;
        }
        if (object.has("sounds")) {
            // Resetting first makes the listed sounds replace any inherited ones.
            palette.resetSounds();
            for (JsonElement sounds : object.get("sounds").getAsJsonArray()) {
                palette.addSound(SoundRegistration.get(sounds.getAsString()));
            }
        }

        // Stored so that the next palette read starts as a copy of this one.
        DataCopier.setPalette(palette);

        return palette;
    }

    @Override
    public JsonElement serialize(PaletteProperties src, Type typeOfSrc, JsonSerializationContext context) {
        // The resolved translation key is written, so a derived key is saved explicitly. Emissive,
        // normal map and sounds are not written, and a missing particle is written as an empty
        // string.
        JsonObject object = new JsonObject();
        object.addProperty("name", src.getName());
        object.addProperty("translationKey", src.getTranslationKey());
        object.add("modelLocators", context.serialize(src.getModelLocators()));
        object.add("sprite", context.serialize(src.sprite));
        object.add("texture", context.serialize(src.texture));
        object.addProperty("particle", src.getParticleString());
        return object;
    }
}
