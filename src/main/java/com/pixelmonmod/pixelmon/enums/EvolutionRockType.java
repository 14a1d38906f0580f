/*
 * Ties each evolution rock kind to one or more biome tags and builds its translation key from the
 * lower-cased constant name, e.g. "pixelmon.evorock.ice_rock" for ICE_ROCK.
 */
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public enum EvolutionRockType implements ITranslatable {
    MOSSY_ROCK(BiomeTags.f_207611_),
    ICE_ROCK(BiomeTags.f_207620_, BiomeTags.f_207609_);

    private final TagKey<Biome>[] biomes;

    EvolutionRockType(TagKey<Biome>... biomes) {
        this.biomes = biomes;
    }

    /**
     * Returns the stored varargs array itself, so a caller that changes it changes it for every
     * later caller.
     */
    public TagKey<Biome>[] getBiomes() {
        return this.biomes;
    }

    @Override
    public String getTranslationKey() {
        return "pixelmon.evorock." + this.name().toLowerCase();
    }

    @Override
    public String getLocalizedName() {
        return Component.m_237115_(this.getTranslationKey()).getString();
    }
}
