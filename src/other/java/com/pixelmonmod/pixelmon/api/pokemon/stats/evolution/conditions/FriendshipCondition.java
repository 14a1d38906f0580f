/*
 * Evolution condition on friendship: a threshold of -1 defers to the Pokémon's own
 * isFriendshipHighEnoughToEvolve check, and any other value needs getFriendship at or above it,
 * with 220 as the default.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class FriendshipCondition extends EvoCondition {

    public int friendship = 220;

    public FriendshipCondition() {
        super("friendship");
    }

    public FriendshipCondition(int friendship){
        this();
        this.friendship = friendship;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // With the default threshold, friendship 220 passes and 219 fails; getDescription prints
        // the raw value, -1 included.
        return this.friendship == -1 ? pixelmon.getPokemon().isFriendshipHighEnoughToEvolve()
                : pixelmon.getPokemon().getFriendship() >= this.friendship;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.friendship", this.friendship);
    }
}
