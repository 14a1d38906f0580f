package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

/**
 * Basic condition that allows the evolution to occur if the Pokémon has a level of friendship with the player.
 * A friendship value of -1 defers to the Pokémon's own evolution threshold.
 */
public class FriendshipCondition extends EvoCondition {

    /**
     * -1 is a sentinel meaning the Pokémon's own threshold is used; any other value is a minimum
     * that passes when equal.
     */
    public int friendship = 220;

    public FriendshipCondition() {
        super("friendship");
    }

    public FriendshipCondition(int friendship) {
        this();
        this.friendship = friendship;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // The -1 check must come first, since every friendship value would be at least -1.
        return this.friendship == -1 ? pixelmon.getPokemon().isFriendshipHighEnoughToEvolve() : pixelmon.getPokemon().getFriendship() >= this.friendship;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return this.friendship == -1 ? pokemon.isFriendshipHighEnoughToEvolve() : pokemon.getFriendship() >= this.friendship;
    }

    @Override
    public MutableComponent getDescription() {
        // With the -1 sentinel the description shows -1 rather than the threshold actually used.
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.friendship", this.friendship);
    }
}
