package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Halves Attack and Speed for the first five turns the holder is on the field. */
public class SlowStart extends AbstractAbility {

    /**
     * Turns on the field. Transient, so it is left out of serialization.
     */
    private transient int turns = 0;

    /**
     * A fresh instance per holder keeps each Pokémon's turn counter separate.
     */
    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // The count restarts from 0 each time the holder enters.
        this.turns = 0;
        newPokemon.bc.sendToAll("pixelmon.abilities.slowstart", newPokemon.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Pre-increment: the end message fires once, when the count reaches 5; later turns keep
        // counting past it.
        if (++this.turns == 5) {
            pokemon.bc.sendToAll("pixelmon.abilities.slowstartend", pokemon.getNickname());
        }
    }

    @Override
    public void onAbilityLost(PixelmonWrapper pokemon) {
        // Setting 5 ends the halving at once when the ability is lost.
        this.turns = 5;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Halving applies while the count is 0 to 4.
        if (this.turns < 5) {
            // The games check the move's category in its data: a special move made physical
            // (Photon Geyser) keeps the full Attack.
            boolean madePhysical = user.attack != null && user.attack.getMove().getAttackCategory() == com.pixelmonmod.pixelmon.api.battles.AttackCategory.SPECIAL
                    && user.attack.getAttackCategory() == com.pixelmonmod.pixelmon.api.battles.AttackCategory.PHYSICAL;
            if (!madePhysical) {
                stats[BattleStatsType.ATTACK.getStatIndex()] /= 2;
            }
            // Integer division: Speed 101 becomes 50.
            stats[BattleStatsType.SPEED.getStatIndex()] /= 2;
            // As in the games, a special Z-Move has its Special Attack halved too.
            if (user.attack != null && user.attack.isZ && user.attack.getAttackCategory() == com.pixelmonmod.pixelmon.api.battles.AttackCategory.SPECIAL) {
                stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] /= 2;
            }
        }
        return stats;
    }
}
