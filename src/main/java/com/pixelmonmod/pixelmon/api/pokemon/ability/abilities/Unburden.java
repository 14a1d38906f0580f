package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Doubles Speed once the holder's item is used up or lost, until it gets a new one or switches out. */
public class Unburden extends AbstractAbility {

    private transient boolean active = false;
    private transient boolean hadItem = false;

    /**
     * The boost flags are per holder, so each one needs its own instance.
     */
    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public boolean canBeIgnored() {
        return false;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        this.update(pokemon);
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        this.update(user);
    }

    /** Turns the boost on when the item is gone (and off when a new one is held). */
    public void update(PixelmonWrapper pokemon) {
        // Holding an item at a check arms the ability, and holding one ends any boost.
        if (pokemon.hasHeldItem()) {
            this.hadItem = true;
            this.active = false;
        } else if (this.hadItem) {
            this.hadItem = false;
            this.active = true;
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (this.active && !newPokemon.wasSwitchedInThisTurn()) {
            // still on the field (entry effects again when Neutralizing Gas leaves): the boost stays
            return;
        }
        // A fresh entry starts with no boost, remembering only whether it came in holding an item.
        this.hadItem = newPokemon.hasHeldItem();
        this.active = false;
    }

    /** The holder lost its item (consumed, knocked off, stolen, flung). */
    public void onItemLost(PixelmonWrapper pokemon) {
        // Turns the boost on at once, without needing hadItem from an earlier check.
        this.active = true;
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        // Switching out always drops the boost.
        this.active = false;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // A newly held item stops the doubling even before update has run.
        if (this.active && !user.hasHeldItem()) {
            stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
        }
        return stats;
    }
}
