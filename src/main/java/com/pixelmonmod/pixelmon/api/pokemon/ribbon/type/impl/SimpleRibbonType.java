/*
 * Immutable RibbonType whose id, translation key, icon, description, name prefix and suffix, and
 * palette override are fixed at build time. Each getter returns its stored value and ignores the
 * Pokémon and ribbon arguments, so every Pokémon holding such a ribbon gets the same output, and
 * onTick keeps the interface's empty default. Instances come from the nested Builder, which
 * collects values through chained setters and passes them to the protected constructor in build().
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * Simple ribbon type whose icon, texts and palette are fixed when it is built
 */
public class SimpleRibbonType implements RibbonType {

    protected final String id;
    protected final String translationKey;
    protected final ResourceWithFallback icon;
    protected final Component description;
    protected final Component prefix;
    protected final Component suffix;
    protected final PaletteProperties palette;

    /**
     * Protected, so instances come from a Builder or from subclasses such as DeveloperRibbonType;
     * values are stored exactly as given, with no null checks.
     */
    protected SimpleRibbonType(String id, String translationKey, ResourceWithFallback icon, Component description, Component prefix, Component suffix, PaletteProperties palette) {
        this.id = id;
        this.translationKey = translationKey;
        this.icon = icon;
        this.description = description;
        this.prefix = prefix;
        this.suffix = suffix;
        this.palette = palette;
    }

    @Override
    public String id() {
        return id;
    }

    @Nonnull
    @Override
    public ResourceWithFallback getIcon(Pokemon pokemon, Ribbon ribbon) {
        return icon;
    }

    /**
     * Null means the name gets no prefix, per the interface contract; the suffix and palette
     * getters follow the same rule.
     */
    @Nullable
    @Override
    public Component getNamePrefix(Pokemon pokemon, Ribbon ribbon) {
        return this.prefix;
    }

    @Nullable
    @Override
    public Component getNameSuffix(Pokemon pokemon, Ribbon ribbon) {
        return this.suffix;
    }

    @Override
    public Component getDescription() {
        return description;
    }

    @Nullable
    @Override
    public PaletteProperties getPaletteOverride(Pokemon pokemon, Ribbon ribbon) {
        return this.palette;
    }

    /**
     * Satisfies ITranslatable with the key set through the builder.
     */
    @Override
    public String getTranslationKey() {
        return translationKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields start null, and any field left unset reaches the built type as null; build() may be
     * called repeatedly, and each call makes a new instance from the current values.
     */
    public static class Builder {

        protected String id;
        protected String translationKey;
        protected ResourceWithFallback icon;
        protected Component description;
        protected Component prefix;
        protected Component suffix;
        protected PaletteProperties palette;

        /**
         * Protected, so callers start from builder() or from a subclass Builder.
         */
        protected Builder() {

        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder translationKey(String translationKey) {
            this.translationKey = translationKey;
            return this;
        }

        public Builder icon(ResourceWithFallback icon) {
            this.icon = icon;
            return this;
        }

        public Builder description(Component description) {
            this.description = description;
            return this;
        }

        public Builder prefix(Component prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder suffix(Component suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder palette(PaletteProperties palette) {
            this.palette = palette;
            return this;
        }

        /**
         * Returns the RibbonType interface type, which lets subclass builders override it to
         * return their own type.
         */
        public RibbonType build() {
            return new SimpleRibbonType(this.id, this.translationKey, this.icon, this.description, this.prefix, this.suffix, this.palette);
        }
    }
}
