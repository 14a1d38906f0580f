/*
 * Holds one named palette variant: its model locators (one per model slot), a sprite with a
 * fallback, optional sounds and an optional ambient particle, plus the codec that reads and writes
 * it. CODEC decodes the JSON fields into the constructor, which turns the locator list into an
 * array. The getters then pick a locator by the entity's model slot, a random sound, or a
 * translation key built from the name. clone rebuilds through the same constructor, and equals and
 * hashCode cover every field, comparing the locator array by content.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PaletteProperties implements Cloneable, ITranslatable
{
    /**
     * models and sprite are required. translation_key defaults to "", which getTranslationKey
     * treats as unset; sounds defaults to an empty list and particle to Optional.empty. On encode,
     * the locator array is copied into a list and a null particle is wrapped back into an empty
     * Optional.
     */
    public static final Codec<PaletteProperties> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("name").forGetter(o -> o.name),
            Codec.STRING.optionalFieldOf("translation_key", "").forGetter(o -> o.translationKey),
            ModelLocator.CODEC.listOf().fieldOf("models").forGetter(o -> Lists.newArrayList(o.modelLocators)),
            ResourceWithFallback.TEXTURE_CODEC.fieldOf("sprite").forGetter(o -> o.sprite),
            SoundEvent.f_263130_.listOf().optionalFieldOf("sounds", List.of()).forGetter(o -> Lists.newArrayList(o.sounds)),
            AmbientParticleSettings.f_47412_.optionalFieldOf("particle").forGetter(o -> Optional.ofNullable(o.particle))
    ).apply(instance, PaletteProperties::new));

    protected final String name;
    protected final String translationKey;
    protected final ModelLocator[] modelLocators;
    protected final ResourceWithFallback sprite;
    protected final List<Holder<SoundEvent>> sounds;
    /**
     * Null when the source gave no particle; CODEC and clone convert it back to an Optional.
     */
    protected final AmbientParticleSettings particle;

    public PaletteProperties(String name, String translationKey, List<ModelLocator> modelLocators, ResourceWithFallback sprite, List<Holder<SoundEvent>> sounds, Optional<AmbientParticleSettings> particleSettings)
    {
        this.name = name;
        this.translationKey = translationKey;
        // Stored as an array so getModel can index it directly by model slot.
        this.modelLocators = modelLocators.toArray(new ModelLocator[0]);
        this.sprite = sprite;
        this.sounds = sounds;
        this.particle = particleSettings.orElse(null);
    }

    @Override
    protected PaletteProperties clone()
    {
        // Gives a new locator list and array, but sprite, the sounds list and particle are the
        // same references as in this palette.
        return new PaletteProperties(this.name, this.translationKey, Lists.newArrayList(this.modelLocators), this.sprite, this.sounds, Optional.ofNullable(this.particle));
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public String getTranslationKey()
    {
        // An empty key counts as unset: a palette named "shiny" with no translation_key yields
        // "pixelmon.palette.shiny".
        if (!this.translationKey.isEmpty())
        {
            return this.translationKey;
        }
        return "pixelmon.palette." + this.name;
    }

    /**
     * Loads models into memory as they load lazily.
     */
    public void preloadModels()
    {
        // Calls getModel on every ModelData of every locator and discards the result, only to
        // force the lazy load now.
        for (ModelLocator modelLocator : modelLocators)
        {
            for (ModelData model : modelLocator.getModels())
            {
                model.getModel();
            }
        }
    }

    /**
     * Gets the array of model locators
     * @return Array of model locators
     */
    public ModelLocator[] getModelLocators()
    {
        return modelLocators;
    }

    /**
     * Gets all the models for the entity's model locator slot
     *
     * @param entity Entity to get model locator by
     * @return models
     */
    public ModelData[] getModel(AbstractClientEntity entity)
    {
        // Callers must handle null, which is returned when there are no locators.
        if (modelLocators == null || modelLocators.length == 0)
        {
            return null;
        }
        else
        {
            // A null entity uses slot 0. A slot outside the array, such as 3 with two locators or
            // -1, falls back to locator 0.
            int modelSlot = entity == null ? 0 : entity.getModelSlot();
            if (modelSlot >= 0 && modelSlot < modelLocators.length)
            {
                return modelLocators[modelSlot].getModels();
            }
            else
            {
                return modelLocators[0].getModels();
            }
        }
    }

    /**
     * Gets the sprite
     *
     * @return sprite
     */
    public ResourceLocation getSprite()
    {
        return sprite.get();
    }

    public ResourceWithFallback getSpriteWithFallback()
    {
        return this.sprite;
    }

    /**
     * Gets the particles
     *
     * @return particles
     */
    public AmbientParticleSettings getParticle()
    {
        return particle;
    }

    public SoundEvent getSound()
    {
        // A null pick is returned as null, not dereferenced.
        var sound = RandomHelper.getRandomElementFromList(sounds);
        if (sound == null) return null;
        else return sound.get();
    }

    public boolean is(String palette)
    {
        // Case-insensitive, so "Shiny" and "shiny" match, the same rule as
        // GenderProperties.getPalette.
        return name.equalsIgnoreCase(palette);
    }

    @OnlyIn(Dist.CLIENT)
    public boolean usingFallback()
    {
        // Returns true as soon as any locator reports a fallback; with no locators the result is
        // false.
        for (ModelLocator modelLocator : modelLocators)
        {
            if (modelLocator.usingFallback())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaletteProperties that = (PaletteProperties) o;
        // Arrays.equals compares the locators element by element, because the array's own equals
        // would compare identity only.
        return Objects.equals(name, that.name) && Objects.equals(translationKey, that.translationKey) && Arrays.equals(modelLocators, that.modelLocators) && Objects.equals(sprite, that.sprite) && Objects.equals(sounds, that.sounds) && Objects.equals(particle, that.particle);
    }

    @Override
    public int hashCode()
    {
        int result = Objects.hash(name, translationKey, sprite, sounds, particle);
        // Uses the content hash of the locator array, so two palettes that are equal by equals
        // also hash alike.
        result = 31 * result + Arrays.hashCode(modelLocators);
        return result;
    }
}
