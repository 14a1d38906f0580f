package com.pixelmonmod.pixelmon.api.pokemon.species.gender;

import net.minecraft.network.chat.Component;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Locale;

/**
 * The ordinal is what NBT and packets store, so the order of the constants must not change.
 */
public enum Gender implements ITranslatable {
    MALE,
    FEMALE,
    NONE;

    /**
     * The codec stores the constant name and reads it ignoring case. An unknown name throws from
     * valueOf.
     */
    public static final Codec<Gender> CODEC = Codec.STRING.xmap(name -> Gender.valueOf(name.toUpperCase(Locale.ROOT)), Gender::name);

    /**
     * This is cached so getGender does not copy the array on every call.
     */
    private static final Gender[] VALUES = values();

    /**
     * @return the translated name with its first letter upper-case
     */
    public Component getTranslatedNameCapitalized() {
        String name = this.getLocalizedName();
        return Component.m_237113_(name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }

    @Override
    public String getTranslationKey() {
        return "gender." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * @return whether the form's properties for this gender hold a palette of that name
     */
    public boolean hasPalette(Stats form, String palette) {
        GenderProperties properties = form.getGenderProperties(this);
        return properties != null && properties.getPalette(palette) != null;
    }

    /**
     * @return whether a Pokémon of this gender and one of the other could breed: one male and one
     * female
     */
    public boolean isCompatible(Gender other) {
        // NONE is never compatible, and neither are two of the same gender.
        return (this == MALE && other == FEMALE) || (this == FEMALE && other == MALE);
    }

    /**
     * @return the gender with that ordinal, or NONE for an unknown one
     */
    public static Gender getGender(short ordinal) {
        // A negative or too-large ordinal gives NONE rather than throwing.
        return ordinal >= 0 && ordinal < VALUES.length ? VALUES[ordinal] : NONE;
    }

    /**
     * Rolls a gender from the form's male percentage: below 0 is genderless, otherwise the
     * percentage is the chance of male.
     */
    public static Gender getRandomGender(Stats form) {
        if (form.isGenderless()) {
            return NONE;
        }
        // The roll is in [0, 100). With 87.5 it is male when below 87.5; with 0 it is never male,
        // and with 100 it is always male.
        return RandomHelper.getRandom().nextFloat() * 100f < form.getMalePercentage() ? MALE : FEMALE;
    }
}
