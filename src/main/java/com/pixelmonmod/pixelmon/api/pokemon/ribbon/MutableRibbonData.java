/*
 * Holds the display parts of a ribbon: prefix, suffix, title, description, icon and palette
 * override. fromType fills it from a RibbonType for a given Pokémon and ribbon, and the chained
 * setters, which return this, change it afterwards. writeToBuffer and fromBuffer carry it over the
 * network in one fixed field order, with a presence flag only in front of the optional parts.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

public class MutableRibbonData {
    /**
     * Prefix and suffix may be null; they are the only text parts the buffer format marks as
     * optional.
     */
    protected Component prefix;
    protected Component suffix;
    protected Component title;
    protected Component description;
    /**
     * Icon and palette travel as JSON strings through RibbonRegistry.GSON. The palette may be null
     * and has a flag, while the icon is written unconditionally.
     */
    protected ResourceWithFallback icon;
    protected PaletteProperties overridePalette;

    public MutableRibbonData() {
    }

    protected MutableRibbonData(final Component prefix, final Component suffix, final Component title, final Component description, final ResourceWithFallback icon, final PaletteProperties overridePalette) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.overridePalette = overridePalette;
    }

    /**
     * Prefix, suffix, icon and palette are computed from the given Pokémon and ribbon, while title
     * and description come from the type alone. Each call builds a new object.
     */
    public static MutableRibbonData fromType(RibbonType ribbonType, Pokemon pokemon, Ribbon ribbon) {
        return new MutableRibbonData()
                .setPrefix(ribbonType.getNamePrefix(pokemon, ribbon))
                .setSuffix(ribbonType.getNameSuffix(pokemon, ribbon))
                .setTitle(ribbonType.getTranslatedName())
                .setDescription(ribbonType.getDescription())
                .setIcon(ribbonType.getIcon(pokemon, ribbon))
                .setOverridePalette(ribbonType.getPaletteOverride(pokemon, ribbon));
    }

    public Component getPrefix() {
        return prefix;
    }

    public MutableRibbonData setPrefix(Component prefix) {
        this.prefix = prefix;
        return this;
    }

    public Component getSuffix() {
        return suffix;
    }

    public MutableRibbonData setSuffix(Component suffix) {
        this.suffix = suffix;
        return this;
    }

    public Component getTitle() {
        return title;
    }

    public MutableRibbonData setTitle(Component title) {
        this.title = title;
        return this;
    }

    public Component getDescription() {
        return description;
    }

    public MutableRibbonData setDescription(Component description) {
        this.description = description;
        return this;
    }

    public ResourceWithFallback getIcon() {
        return icon;
    }

    public MutableRibbonData setIcon(ResourceWithFallback icon) {
        this.icon = icon;
        return this;
    }

    public PaletteProperties getOverridePalette() {
        return overridePalette;
    }

    public MutableRibbonData setOverridePalette(PaletteProperties overridePalette) {
        this.overridePalette = overridePalette;
        return this;
    }

    /**
     * The write order must match fromBuffer exactly: flag then prefix, flag then suffix, title,
     * description, icon JSON, then flag and palette JSON. Title and description carry no flag, so
     * the reader always expects them to be present.
     */
    public void writeToBuffer(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.prefix != null);
        if (this.prefix != null) buffer.m_130083_(this.prefix);
        buffer.writeBoolean(this.suffix != null);
        if (this.suffix != null) buffer.m_130083_(this.suffix);
        buffer.m_130083_(this.title);
        buffer.m_130083_(this.description);
        // With a null icon Gson writes the text null, which fromJson reads back as null, so a
        // missing icon still round-trips.
        buffer.m_130070_(RibbonRegistry.GSON.toJson(this.icon));
        buffer.writeBoolean(this.overridePalette != null);
        if (this.overridePalette != null)
            buffer.m_130070_(RibbonRegistry.GSON.toJson(this.overridePalette));
    }

    /**
     * Reads in the same order writeToBuffer writes. A false flag leaves that field null, as it is
     * in a fresh object.
     */
    public static MutableRibbonData fromBuffer(FriendlyByteBuf buffer) {
        MutableRibbonData ribbonData = new MutableRibbonData();
        if (buffer.readBoolean()) ribbonData.setPrefix(buffer.m_130238_());
        if (buffer.readBoolean()) ribbonData.setSuffix(buffer.m_130238_());
        ribbonData
                .setTitle(buffer.m_130238_())
                .setDescription(buffer.m_130238_())
                .setIcon(RibbonRegistry.GSON.fromJson(buffer.m_130277_(), ResourceWithFallback.class));
        if (buffer.readBoolean())
            ribbonData.setOverridePalette(RibbonRegistry.GSON.fromJson(buffer.m_130277_(), PaletteProperties.class));
        return ribbonData;
    }
}
