/*
 * RibbonType that adds no behaviour to SimpleRibbonType, giving developer ribbons their own class
 * while reusing every field and getter.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import net.minecraft.network.chat.Component;

public class DeveloperRibbonType extends SimpleRibbonType {

    protected DeveloperRibbonType(String id, String translationKey, ResourceWithFallback icon, Component description, Component prefix, Component suffix, PaletteProperties palette) {
        super(id, translationKey, icon, description, prefix, suffix, palette);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends SimpleRibbonType.Builder {

        /**
         * The chained setters return SimpleRibbonType.Builder, but the runtime object is this
         * Builder, so the final build() call still makes a DeveloperRibbonType.
         */
        @Override
        public DeveloperRibbonType build() {
            return new DeveloperRibbonType(this.id, this.translationKey, this.icon, this.description, this.prefix, this.suffix, this.palette);
        }
    }
}
