/*
 * Computes the Repeat Ball multiplier from the thrower's Pokédex. It is 3.5 if the target's
 * species is recorded as caught and 1 if not, with a fixed small value for Ultra Beasts.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Repeat Ball: ×3.5 if the thrower has already caught the target's species, ×1 otherwise.
 */
public class RepeatBall implements BallLogic {
    @Override
    public double getCatchBonus(final PokeBall type, final PokeBallEntity entity, final Player thrower, final Pokemon pokemon, final PokeBallMode mode) {
        if (pokemon.isUltraBeast())
            return 0.10009765625;

        // The thrower must be a ServerPlayer for this cast to succeed, and the caught check reads
        // the Pokédex of the party storage returned for that player.
        final PlayerPartyStorage storage = StorageProxy.getPartyNow((ServerPlayer) thrower);

        return storage.playerPokedex.hasCaught(pokemon.getSpecies()) ? 3.5 : 1.0F;
    }
}
