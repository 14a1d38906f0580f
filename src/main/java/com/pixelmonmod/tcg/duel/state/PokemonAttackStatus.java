/*
 * Pairs a card attack with a flag, fixed at construction, telling whether it can be used now;
 * PokemonCardState#getAttacksStatus sets that flag from hasEnergyFor.
 */
package com.pixelmonmod.tcg.duel.state;

import com.pixelmonmod.tcg.api.card.attack.CardAttack;

import net.minecraft.network.chat.Component;

/**
 * An attack of a Pokémon card with whether it can be used now (enough energy attached).
 */
public class PokemonAttackStatus {
    private final CardAttack data;
    private final boolean enabled;

    /**
     * Without a flag the attack counts as disabled.
     */
    public PokemonAttackStatus(CardAttack data) {
        this(data, false);
    }

    public PokemonAttackStatus(CardAttack data, boolean enabled) {
        this.data = data;
        this.enabled = enabled;
    }

    public CardAttack getData() {
        return this.data;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Null or empty text means there is no description to show.
     */
    public boolean hasDescription() {
        return this.data.getText() != null && !this.data.getText().isEmpty();
    }

    public Component getLocalizedDescription() {
        return Component.m_237115_(this.data.getText());
    }
}
