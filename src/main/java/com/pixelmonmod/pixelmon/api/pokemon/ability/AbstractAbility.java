/*
 * Supplies the behaviour shared by abilities. Names and translation keys come from the runtime
 * class, and fresh copies are made by reflection. Equality goes by class, so two instances of one
 * ability compare equal.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.network.chat.Component;

/**
 * Base of every ability class. The name is the simple class name ("Intimidate"), which is also
 * the registry key once lower-cased; the hooks and their defaults are declared in {@link Ability}.
 */
public abstract class AbstractAbility implements Ability {

    @Override
    public String getName() {
        // Gives the runtime class's simple name, so an Aerilate instance returns "Aerilate"; keys,
        // logs and toString all build on it.
        return this.getClass().getSimpleName();
    }

    public String getTranslationKey() {
        // Aerilate gives "ability.Aerilate", and its description key adds ".description".
        return "ability." + this.getName();
    }

    @Override
    public String getLocalizedName() {
        return this.getTranslatedName().getString();
    }

    @Override
    public net.minecraft.network.chat.MutableComponent getTranslatedName() {
        return Component.m_237115_(this.getTranslationKey());
    }

    @Override
    public String getDescription() {
        return Component.m_237115_(this.getTranslationKey() + ".description").getString();
    }

    @Override
    public Ability getNewInstance() {
        try {
            // Needs a public no-argument constructor; otherwise the catch below runs.
            return this.getClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Pixelmon.LOGGER.error("Could not create a new instance of ability " + this.getName(), e);
            // On failure this same instance is returned, so any state it holds stays shared.
            return this;
        }
    }

    /** "[Pokémon]'s [Ability] activated!" */
    public void sendActivatedMessage(PixelmonWrapper pokemon) {
        if (pokemon.bc != null) {
            pokemon.bc.sendToAll("pixelmon.abilities.activated", pokemon.getNickname(), this.getTranslatedName());
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Matching is by exact runtime class, so a subclass instance never equals its parent.
        return obj != null && obj.getClass() == this.getClass();
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
