/*
 * Holds one palette of a species: its name and translation key, the model locators that choose a
 * model for each entity, the texture, sprite, emissive and normal-map resources, an optional
 * particle effect, and a list of sounds. The JSON adapter sets these fields directly and starts
 * from a clone of the previous palette, so clone decides what a new palette inherits. Locators are
 * set up either through initModels or lazily on their first getModel. getModel then picks one
 * locator by the entity's model slot.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelHolder;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects.PaletteParticles;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

public class PaletteProperties implements Cloneable, ITranslatable {

    protected String name;
    protected String translationKey = "";
    protected ModelLocator[] modelLocators;
    protected ResourceWithFallback texture;
    protected ResourceWithFallback sprite;
    protected ResourceWithFallback emissive;
    protected ResourceWithFallback normalMap;
    protected PaletteParticles particle;
    /**
     * Both fields are transient, so Gson's reflective handling skips them. While soundRegistered
     * is false, the next addSound replaces the list instead of appending to it.
     */
    private transient List<SoundEvent> sounds = Lists.newArrayList();
    private transient boolean soundRegistered = false;

    protected PaletteProperties() {}

    public PaletteProperties(String name, String translationKey, ModelLocator[] modelLocators, ResourceWithFallback texture, ResourceWithFallback emissive, ResourceWithFallback normalMap, ResourceWithFallback sprite, PaletteParticles particle) {
        this.name = name;
        this.translationKey = translationKey;
        this.modelLocators = modelLocators;
        this.texture = texture;
        this.emissive = emissive;
        this.normalMap = normalMap;
        this.sprite = sprite;
        this.particle = particle;
    }

    @Override
    public PaletteProperties clone() {
        try {
            // super.clone already makes a shallow copy, so the assignments below repeat it. The
            // model locator array stays shared with the original. Sounds get a new list, so adding
            // sounds to a clone leaves the original's list as it was.
            PaletteProperties palette = (PaletteProperties) super.clone();
            palette.name = this.name;
            palette.translationKey = this.translationKey;
            palette.modelLocators = this.modelLocators;
            palette.texture = this.texture;
            palette.sprite = this.sprite;
            palette.particle = this.particle;
            palette.emissive = this.emissive;
            palette.normalMap = this.normalMap;
            palette.sounds = Lists.newArrayList();
            palette.sounds.addAll(this.sounds);
            palette.soundRegistered = this.soundRegistered;

            return palette;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String getName() {
        return this.name;
    }

    /**
     * An empty key means none was given, and the key is then built from the name; for example,
     * name "shiny" gives "pixelmon.palette.shiny".
     */
    public String getTranslationKey() {
        if (!this.translationKey.isEmpty()) {
            return this.translationKey;
        } else {
            return "pixelmon.palette." + this.name;
        }
    }

    /**
     * getModel runs each locator's init when needed, and getModel on the returned holder then
     * loads the model up front. Null entries are skipped.
     */
    public void preloadModels() {
        for (ModelLocator modelLocator : this.modelLocators) {
            if (modelLocator == null) continue;
            modelLocator.getModel().getModel();
        }
    }

    public ModelLocator[] getModelLocators() {
        return this.modelLocators;
    }

    /**
     * Uses the locator at the entity's model slot. A negative slot or one past the end, such as
     * slot 3 with two locators, falls back to locator 0. Returns null when there are no locators.
     */
    public PixelmonModelHolder<?> getModel(AbstractClientEntity entity) {
        if (this.modelLocators == null || this.modelLocators.length == 0) {
            return null;
        }
        int modelSlot = entity.getModelSlot();
        if (modelSlot >= 0 && modelSlot < this.modelLocators.length) {
            return this.modelLocators[modelSlot].getModel();
        }
        return this.modelLocators[0].getModel();
    }

    public void initModels() {
        for (ModelLocator modelLocator : this.modelLocators) {
            if (modelLocator == null) continue;
            modelLocator.init();
        }
    }

    public ResourceLocation getSprite() {
        return this.sprite.get();
    }

    public ResourceLocation getTexture() {
        return this.texture.get();
    }

    public boolean hasEmissiveTexture() {
        return this.emissive != null;
    }

    public ResourceLocation getEmissiveTexture() {
        return this.emissive.get();
    }

    public boolean hasNormalMap() {
        return this.normalMap != null;
    }

    public ResourceLocation getNormalMap() {
        return this.normalMap.get();
    }

    public PaletteParticles getParticle() {
        return this.particle;
    }

    /**
     * Gives the particle's id: the Forge registry key of its particle type first, otherwise the
     * particle system's resource, otherwise an empty string when there is no particle or neither
     * is set.
     */
    public String getParticleString() {
        if (this.getParticle() != null) {
            if (this.getParticle().getParticleType() != null) {
                return ForgeRegistries.PARTICLE_TYPES.getKey(this.getParticle().getParticleType()).toString();
            } else if (this.getParticle().getParticleSystem() != null) {
                return this.getParticle().getParticleSystem().getResource().toString();
            }
        }
        return "";
    }

    /**
     * The first sound added while the flag is false clears the list, so inherited sounds are
     * replaced rather than extended. Every later call appends.
     */
    public void addSound(SoundEvent sound) {
        if (!this.soundRegistered) {
            sounds.clear();
        }
        sounds.add(sound);
        soundRegistered = true;
    }

    public SoundEvent getSound() {
        return RandomHelper.getRandomElementFromCollection(this.sounds);
    }

    private boolean hasSound() {
        return !this.sounds.isEmpty();
    }

    protected void resetSounds() {
        this.soundRegistered = false;
        this.sounds.clear();
    }

    /**
     * Each resource setter stores the result of ensureTexture, not the argument itself.
     */
    public void setTexture(ResourceWithFallback texture) {
        this.texture = texture.ensureTexture();
    }

    public void setSprite(ResourceWithFallback sprite) {
        this.sprite = sprite.ensureTexture();
    }

    public boolean is(String palette) {
        return this.name.equalsIgnoreCase(palette);
    }

    public void setEmissive(ResourceWithFallback emissive) {
        this.emissive = emissive.ensureTexture();
    }

    public void setNormalMap(ResourceWithFallback normalMap) {
        this.normalMap = normalMap.ensureTexture();
    }

    /**
     * Returns true as soon as any locator reports a fallback resource. Each locator must already
     * be initialised, because its check reads resources built in init.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean usingFallback() {
        for (ModelLocator modelLocator : this.modelLocators) {
            if (modelLocator.usingFallback()) return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaletteProperties that)) return false;
        return this.soundRegistered == that.soundRegistered && Objects.equals(this.getName(), that.getName()) && Arrays.equals(this.getModelLocators(), that.getModelLocators()) && Objects.equals(this.getTexture(), that.getTexture()) && Objects.equals(this.getSprite(), that.getSprite()) && Objects.equals(this.getParticle(), that.getParticle()) && Objects.equals(this.sounds, that.sounds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getName(), Arrays.hashCode(this.getModelLocators()), this.getTexture(), this.getSprite(), this.getParticle(), this.sounds, this.soundRegistered);
    }
}
