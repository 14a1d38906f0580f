/*
 * Describes one attack on a card: its energy costs, base damage, modifier, text and the effect
 * objects run when it is used. Effects come either from parsing a string at construction or from a
 * list passed in, and withEffect can append more later. Neither constructor sets the id; it stays
 * null until setID is called with the card code and the attack's position.
 */
package com.pixelmonmod.tcg.api.card.attack;

import com.google.common.collect.Lists;
import com.pixelmonmod.tcg.api.card.CardModifier;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.duel.attack.effects.BaseAttackEffect;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;

public class CardAttack {

    private final String name;
    private final List<Energy> costs;
    private final int damage;
    private final CardModifier modifier;
    private final String text;
    private final String effectsString;

    /**
     * Transient, so Gson leaves it out of written JSON and does not fill it when reading JSON.
     */
    private final transient List<BaseAttackEffect> effects = Lists.newArrayList();

    private transient String id;

    public CardAttack(String name, List<Energy> costs, int damage, CardModifier modifier, String text, String effectsString) {
        this.name = name.toLowerCase();
        this.costs = costs;
        this.damage = damage;
        this.modifier = modifier;
        this.text = text.toLowerCase();
        this.effectsString = effectsString;

        // Whatever the parser returns for the source string is copied in, so the string and the
        // list describe the same effects at construction.
        this.effects.addAll(CardAttackEffectParser.parseEffects(effectsString));
    }

    public CardAttack(String name, List<Energy> costs, int damage, CardModifier modifier, String text, List<BaseAttackEffect> effects) {
        this.name = name.toLowerCase();
        this.costs = costs;
        this.damage = damage;
        this.modifier = modifier;
        this.text = text.toLowerCase();
        // There is no source string in this case, so getEffectsString returns an empty string for
        // attacks built from an effect list.
        this.effectsString = "";

        this.effects.addAll(effects);
    }

    /**
     * Changes this attack in place and returns it so calls can be chained.
     */
    public CardAttack withEffect(BaseAttackEffect effect) {
        this.effects.add(effect);
        return this;
    }

    public void setID(String code, int index) {
        // For example, code ABC and index 2 give ABC#2; the card adapter numbers attacks from 1 in
        // JSON order.
        this.id = code + "#" + index;
    }

    public String getID() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Component getTranslatedName() {
        return Component.m_237115_(this.getName().toLowerCase(Locale.ROOT));
    }

    public List<Energy> getCosts() {
        return this.costs;
    }

    public int getDamage() {
        return damage;
    }

    public CardModifier getModifier() {
        return modifier;
    }

    public String getText() {
        return this.text;
    }

    public String getEffectsString() {
        return this.effectsString;
    }

    public List<BaseAttackEffect> getEffects() {
        return this.effects;
    }

    public boolean hasEffects() {
        // The null check lets this return false instead of throwing if effects was never filled.
        return this.effects != null && !this.effects.isEmpty();
    }
}
