/*
 * Holds a card power's id, its kind and the effect that carries it out, and derives its
 * translation keys from the id.
 */
package com.pixelmonmod.tcg.api.card.ability;

import com.pixelmonmod.tcg.api.card.CardPowerType;
import com.pixelmonmod.tcg.duel.power.BasePowerEffect;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public class CardPower {

    private final String id;
    private final CardPowerType type;

    private final BasePowerEffect effect;

    public CardPower(String id, CardPowerType type, BasePowerEffect effect) {
        // Lowercased once here with the default locale, so every key built from it, such as
        // power.<id>.name, uses the lowercase form.
        this.id = id.toLowerCase();
        this.type = type;
        this.effect = effect;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return "power." + id + ".name";
    }

    public Component getTranslatedName() {
        return Component.m_237115_(this.getName().toLowerCase(Locale.ROOT));
    }

    public String getDescription() {
        return "power." + id + ".text";
    }


    public CardPowerType getType() {
        return type;
    }

    public BasePowerEffect getEffect() {
        return effect;
    }
}
